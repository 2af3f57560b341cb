/*
 * Scrapes image addresses from a Getty results page. Jsoup parses the HTML, each img tag's src
 * becomes both the full and thumbnail URL of a SearchImages, and entries that pass isValid are
 * collected. All work runs in the constructor; getSearchResponse just returns the stored
 * SearchResponse.
 */
package com.evdenia.imagesearch.data.searchengines.getty;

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

public class GettyHtmlReader implements IAPIResponseReader {

    SearchResponse response;
    private String html;

    /**
     * Parsing happens here, not lazily, so any failure is turned into the response's error before
     * the object is returned.
     */
    GettyHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            Document doc = Jsoup.parse(this.html);
            Elements select = doc.select("img");
            ArrayList<SearchImages> searchImages = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                SearchImages searchImage = new SearchImages();
                String url = select.get(i).attr("src");
                // Any src containing ".svg" anywhere is skipped, for example "icons/logo.svg?v=2",
                // as well as plain ".svg" files.
                if (url != null && url.indexOf(".svg") == -1) {
                    searchImage.setUrl(url);
                    // The page gives one address per image, so the same URL serves as both the
                    // full image and the thumbnail.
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
