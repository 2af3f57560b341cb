/*
 * Builds requests to a JSON image API for a keyword and parses the reply with PicasaJsonReader
 * into a SearchResponse tagged as EngineTypes.PICASA. Unlike the HTML engines, the reply is
 * structured data with separate full and thumbnail addresses and image sizes. The endpoint is
 * fixed in the constructor.
 */
package com.evdenia.imagesearch.data.searchengines.picasa;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class PicasaEngine extends Engine {

    private final String logTag = getClass().getSimpleName();
    private final String searchUrl;


    public PicasaEngine() {
        this.searchUrl = "http://gpix-api.example:8080/gpix/v1/gpix";
    }


    @Override
    public String getImageSearchUrl(Context context, String query, long page) {
        // The query goes in "keyword", the authorization value travels as a query parameter rather
        // than a header, and "limit" is always 100, so the page argument has no effect and at most
        // one batch is requested.
        String url = Uri.parse(searchUrl).buildUpon().appendQueryParameter("keyword", query).appendQueryParameter("Authorization", "YOUR_GPIX_AUTH_KEY").appendQueryParameter("limit", "100").build().toString();
        // Keep the authorization key out of the log
        AppLogger.log(logTag, "GPix url : " + url.replace("YOUR_GPIX_AUTH_KEY", "****"));
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String string) {
        // Parsing is finished inside the reader's constructor; this only returns its result.
        IAPIResponseReader picasaJsonReader = new PicasaJsonReader(string);
        return picasaJsonReader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.PICASA;
    }
}
