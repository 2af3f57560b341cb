/*
 * Builds a DuckDuckGo image-search address for a query and turns a fetched DuckDuckGo page into a
 * SearchResponse by handing it to DuckDuckHtmlReader, which parses it when constructed.
 */
package com.evdenia.imagesearch.data.searchengines.duck;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

/**
 * Search engine for Duck Duck Go
 */
public class DuckDuckEngine extends Engine {
    private final String baseUrl = "https://duckduckgo.com/";
    private final String tag = getClass().getSimpleName();

    @Override
    public String getImageSearchUrl(Context context, String query, long offset) {
        // Only the q value comes from the caller, and it is percent-encoded; the other three
        // parameters are fixed, and context and offset do not change the address.
        String searchUrl = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("q", query)
                .appendQueryParameter("t", "h_")
                .appendQueryParameter("iax", "1")
                .appendQueryParameter("ia", "images")
                .build().toString();
        AppLogger.log(tag, "Duck Duck Url : " + searchUrl);
        return searchUrl;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String response) {
        return new DuckDuckHtmlReader(response).getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.DUCK;
    }


}
