/*
 * Builds Google image search addresses for a query and parses the returned HTML with
 * GoogleHtmlReader into a SearchResponse tagged as EngineTypes.GOOGLE. The base address is fixed
 * in the constructor and reused by every call.
 */
package com.evdenia.imagesearch.data.searchengines.google;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class GoogleEngine extends Engine {

    private final String logTag = getClass().getSimpleName();
    private final String searchUrl;


    public GoogleEngine() {
        this.searchUrl = "https://www.google.co.in/search";
    }


    @Override
    public String getImageSearchUrl(Context context, String query, long page) {
        // Uri.Builder encodes each parameter value, so "red car" becomes "q=red%20car" followed by
        // the fixed tbm, tbo, source and sa values; the page argument plays no part in the
        // address.
        String url = Uri.parse(searchUrl).buildUpon().appendQueryParameter("q", query).appendQueryParameter("tbm", "isch").appendQueryParameter("tbo", "u").appendQueryParameter("source", "univ").appendQueryParameter("sa", "X").build().toString();
        AppLogger.log(logTag, "Google url : " + url);
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String string) {
        // Parsing runs inside the reader's constructor; this call only collects the finished
        // response.
        IAPIResponseReader googleHtmlReader = new GoogleHtmlReader(string);
        return googleHtmlReader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.GOOGLE;
    }
}
