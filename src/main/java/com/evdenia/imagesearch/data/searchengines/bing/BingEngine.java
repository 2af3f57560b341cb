/*
 * Builds the Bing image-search address for a query and turns a fetched Bing page into a
 * SearchResponse by handing it to BingHtmlReader, which parses it as soon as it is constructed.
 */
package com.evdenia.imagesearch.data.searchengines.bing;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class BingEngine extends Engine {
    private final String baseUrl = "http://www.bing.com/images/search";
    private final String tag = getClass().getSimpleName();

    @Override
    public String getImageSearchUrl(Context context, String query, long offset) {
        // The query goes into the q parameter and is percent-encoded, so "red car" gives
        // search?q=red%20car; context and offset are not used in the address.
        String searchUrl = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("q", query)
                .build().toString();
        AppLogger.log(tag, "Bing url : " + searchUrl);
        return searchUrl;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String response) {
        return new BingHtmlReader(response).getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.BING;
    }


}
