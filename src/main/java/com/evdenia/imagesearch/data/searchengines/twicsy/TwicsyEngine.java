/*
 * Builds a search URL for twicsy.com from the query text and hands the returned page to
 * TwicsyHtmlReader to obtain a SearchResponse.
 */
package com.evdenia.imagesearch.data.searchengines.twicsy;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class TwicsyEngine extends Engine {
    private final String tag = getClass().getSimpleName();
    private final String baseUrl = "http://twicsy.com/";

    @Override
    public String getImageSearchUrl(Context context, String queryText, long offset) {

        Uri.Builder urlPrefix = Uri.parse(baseUrl).buildUpon();

        // The query goes in a single search parameter, encoded by Uri.Builder. The offset argument
        // is not used, so every call for the same query returns the same URL.
        urlPrefix.appendQueryParameter("search", queryText);

        String url = urlPrefix.build().toString();
        AppLogger.log(tag, "Twicsy url : " + url);
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String str) {

        // The reader's getSearchResponse result is returned unchanged.
        TwicsyHtmlReader reader = new TwicsyHtmlReader(str);

        return reader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.TWICSY;
    }
}
