/*
 * Builds a Flickr REST photo-search address that asks for JSON results fifty to a page, and turns
 * the fetched reply into a SearchResponse through FlickrJsonReader. The caller's result offset is
 * mapped to a Flickr page number.
 */
package com.evdenia.imagesearch.data.searchengines.flickr;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class FlickrEngine extends Engine {
    private final String baseUrl = "https://api.flickr.com/services/rest/";
    private final String tag = getClass().getSimpleName();

    @Override
    public String getImageSearchUrl(Context context, String query, long offset) {
        final String API_KEY = "YOUR_FLICKR_API_KEY";
        // The cast applies to offset before the division, and integer division maps offsets 0-49
        // to page 1, 50-99 to page 2 and so on, so this divisor must match per_page below.
        int flickrPageNum = ((int) offset / 50) + 1;

        String searchUrl = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("method", "flickr.photos.search")
                .appendQueryParameter("api_key", API_KEY)
                .appendQueryParameter("text", query)
                .appendQueryParameter("format", "json")
                .appendQueryParameter("per_page", "50")
                .appendQueryParameter("page", String.valueOf(flickrPageNum))
                .build().toString();

        AppLogger.log(tag, "Flickr url : " + searchUrl);
        return searchUrl;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String response) {
        return new FlickrJsonReader(response).getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.FLICKR;
    }

}
