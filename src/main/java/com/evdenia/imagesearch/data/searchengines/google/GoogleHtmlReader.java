/*
 * Pulls image addresses out of a Google results page. Jsoup finds every img tag, its src is used
 * as both full and thumbnail URL, and only entries passing SearchImages.isValid are kept.
 * Everything happens in the constructor, leaving getSearchResponse to return the stored result.
 */
package com.evdenia.imagesearch.data.searchengines.google;

import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class GoogleHtmlReader implements IAPIResponseReader {

    SearchResponse response;
    private String html;

    /**
     * Doing the work at construction means the response is complete, either with images or with an
     * error, by the time the reader exists.
     */
    GoogleHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            Document doc = Jsoup.parse(this.html);
            Elements select = doc.select("img");
            ArrayList<SearchImages> searchImages = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                SearchImages searchImage = new SearchImages();
                String url = select.get(i).attr("src");
                // Unlike the Getty reader there is no svg filter and no scheme is added; the src
                // is passed on as written for isValid to judge.
                if (url != null) {
                    searchImage.setUrl(url);
                    // One address per img tag, so the thumbnail and full URL are the same string.
                    searchImage.setTbUrl(url);
                    if (searchImage.isValid()) {
                        searchImages.add(searchImage);
                    }
                }
            }
            response.setImages(searchImages);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
        }
    }

    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }
}
