/*
 * Extracts image addresses from an Imgur results page. Jsoup selects every img tag, "http:" is put
 * in front of each src, and the result becomes both full and thumbnail URL of a SearchImages kept
 * only if isValid passes. All parsing happens in the constructor and getSearchResponse returns the
 * stored result.
 */
package com.evdenia.imagesearch.data.searchengines.imgur;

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

public class ImgurHtmlReader implements IAPIResponseReader {

    SearchResponse response;
    private String html;

    /**
     * Constructing the reader performs the whole parse, so callers never see a half-filled
     * response.
     */
    ImgurHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            Document doc = Jsoup.parse(this.html);
            Elements select = doc.select("img");
            ArrayList<SearchImages> searchImages = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                SearchImages searchImage = new SearchImages();
                String url = "http:" + select.get(i).attr("src");
                if (url != null) {
                    searchImage.setUrl(url);
                    // Each img tag supplies a single address, reused as the thumbnail.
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
