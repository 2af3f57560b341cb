/*
 * Scans every div of a Bing results page with Jsoup and turns each div's data-src attribute into
 * an image whose full and thumbnail addresses are the same. The constructor does the whole parse
 * and leaves either the list or a server error in the response returned by getSearchResponse.
 */
package com.evdenia.imagesearch.data.searchengines.bing;

import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class BingHtmlReader implements IAPIResponseReader {
    private String html;
    SearchResponse response;

    BingHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            Elements elements = Jsoup.parse(this.html).select("div");
            ArrayList<SearchImages> photos = new ArrayList<>();
            for (int index = 0; index < elements.size(); index++) {
                SearchImages image = new SearchImages();
                // For a div without data-src, Jsoup gives an empty string, so whether that div is
                // kept rests on isValid.
                String url = elements.get(index).attr("data-src");
                if (url != null) {
                    image.setUrl(url);
                    image.setTbUrl(url);
                    if (image.isValid()) {
                        photos.add(image);
                    }
                }
            }
            response.setImages(photos);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Any parsing failure is reported as a server error rather than thrown to the caller.
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
        }
    }

    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }


}
