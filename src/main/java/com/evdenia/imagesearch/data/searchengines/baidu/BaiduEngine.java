/*
 * Builds the Baidu image-search address for a query and turns a fetched Baidu page into a
 * SearchResponse by handing it to BaiduHtmlReader, which does the parsing when it is constructed.
 */
package com.evdenia.imagesearch.data.searchengines.baidu;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class BaiduEngine extends Engine {
    private final String baseUrl = "http://image.baidu.com/i?tn=baiduimage&ps=1";
    private final String tag = getClass().getSimpleName();

    @Override
    public String getImageSearchUrl(Context context, String query, long offset) {
        // The word parameter goes after the parameters already in baseUrl, and its value is
        // percent-encoded, so "red car" ends the address with &ps=1&word=red%20car; context and
        // offset do not enter the address.
        String searchUrl = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("word", query)
                .build().toString();
        AppLogger.log(tag, "Baidu url : " + searchUrl);
        return searchUrl;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String response) {
        return new BaiduHtmlReader(response).getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.BAIDU;
    }

}
