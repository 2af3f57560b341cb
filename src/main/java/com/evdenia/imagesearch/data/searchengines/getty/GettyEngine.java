/*
 * Forms a Getty Images search page address for a query and turns the fetched HTML into a
 * SearchResponse tagged as EngineTypes.GETTY. The caller does the network fetch between the two
 * steps; the engine only builds the address and hands the body to a new GettyHtmlReader.
 */
package com.evdenia.imagesearch.data.searchengines.getty;

import android.content.Context;
import android.net.Uri;

import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

public class GettyEngine extends Engine {

    private final String logTag = getClass().getSimpleName();


    /**
     * Uri.encode percent-encodes the whole query, so "red car" appears as "red%20car" in both
     * places; the trailing "#license" fragment stays on the client side of an HTTP request.
     */
    @Override
    public String getImageSearchUrl(Context context, String query, long page) {
        // The query appears twice, encoded, as the path segment and as the phrase parameter. The
        // page argument is not used.
        String url = "http://www.gettyimages.in/photos/" + Uri.encode(query) + "?excludenudity=false&family=creative&license=rf&phrase=" + Uri.encode(query) + "&sort=best&alloweduse=availableforalluses#license";
        AppLogger.log(logTag, "Imgur url : " + url);
        return url;
    }

    @Override
    public SearchResponse parseAPIResponseString(Context context, String string) {
        // The reader does all its parsing in its constructor, so getSearchResponse only hands back
        // the result already built.
        IAPIResponseReader gettyHtmlReader = new GettyHtmlReader(string);
        return gettyHtmlReader.getSearchResponse();
    }

    @Override
    public EngineTypes getSearchEngineType() {
        return EngineTypes.GETTY;
    }
}
