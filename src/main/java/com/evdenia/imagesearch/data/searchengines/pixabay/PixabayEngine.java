/*
 * Builds Pixabay photo search page addresses for a query and parses the fetched HTML with
 * PixabayHtmlReader into a SearchResponse tagged as EngineTypes.PIXABAY. The base address is set
 * once in the constructor and shared by every call.
 */
package com.evdenia.imagesearch.data.searchengines.pixabay;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class PixabayEngine extends Engine {

    private final String logTag = getClass().getSimpleName();
    private final String searchUrl;


    public PixabayEngine() {
        this.searchUrl = "https://pixabay.com/en/photos/";
    }


    @Override
    public String getImageSearchUrl(Context context, String query, long page) {
        String url = Uri.parse(searchUrl).buildUpon().appendQueryParameter("q", query).appendQueryParameter("image_type", "").appendQueryParameter("cat", "").appendQueryParameter("min_width", "").appendQueryParameter("min_height", "").build().toString();
        AppLogger.log(logTag, "Google url : " + url);
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String string) {
        // The reader parses in its constructor, so this call only picks up the result.
        IAPIResponseReader pixabayHtmlReader = new PixabayHtmlReader(string);
        return pixabayHtmlReader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.PIXABAY;
    }
}
