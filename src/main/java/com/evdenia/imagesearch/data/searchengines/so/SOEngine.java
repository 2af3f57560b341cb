/*
 * Builds the image search request URL for the haosou image endpoint and turns the HTML page it
 * returns into a SearchResponse. Parsing is handed to SOHtmlReader, whose constructor does all the
 * work, so a response or an error is ready as soon as the reader exists.
 */
package com.evdenia.imagesearch.data.searchengines.so;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class SOEngine extends Engine {
    private final String tag = getClass().getSimpleName();
    private final String baseUrl = "http://image.haosou.com/i";

    @Override
    public String getImageSearchUrl(Context context, String queryText, long offset) {

        Uri.Builder urlPrefix = Uri.parse(baseUrl).buildUpon();

        // Only the query text and a fixed src value are sent, and Uri.Builder percent-encodes the
        // query. The offset argument is not used, so a given query always yields the same URL.
        urlPrefix.appendQueryParameter("src", "srp")
                .appendQueryParameter("q", queryText);
        String url = urlPrefix.build().toString();
        AppLogger.log(tag, "SO url : " + url);
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String str) {

        // Any parse failure is caught inside the reader and returned as an error on the response,
        // so this method does not throw for bad HTML.
        SOHtmlReader reader = new SOHtmlReader(str);

        return reader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.SO;
    }
}
