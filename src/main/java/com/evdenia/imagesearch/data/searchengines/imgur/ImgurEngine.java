/*
 * Builds Imgur search page addresses for a query and parses the returned HTML with ImgurHtmlReader
 * into a SearchResponse tagged as EngineTypes.IMGUR. The caller fetches the address and passes the
 * body back to parseAPIResponseString.
 */
package com.evdenia.imagesearch.data.searchengines.imgur;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class ImgurEngine extends Engine {

    private final String logTag = getClass().getSimpleName();
    private final String searchUrl;


    public ImgurEngine() {
        this.searchUrl = "http://imgur.com/search";
    }


    @Override
    public String getImageSearchUrl(Context context, String query, long page) {
        String url = Uri.parse(searchUrl).buildUpon().appendQueryParameter("q", query).build().toString();
        AppLogger.log(logTag, "Imgur url : " + url);
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String string) {
        // The reader parses in its constructor, so the response is ready as soon as it is built.
        IAPIResponseReader imgurHtmlReader = new ImgurHtmlReader(string);
        return imgurHtmlReader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.IMGUR;
    }
}
