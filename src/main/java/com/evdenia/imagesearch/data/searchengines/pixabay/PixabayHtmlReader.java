/*
 * Collects image addresses from a Pixabay results page. Jsoup selects every img tag, the data-lazy
 * attribute supplies the address used as both full and thumbnail URL, and entries that pass
 * isValid are kept. All parsing runs in the constructor; getSearchResponse returns the stored
 * result.
 */
package com.evdenia.imagesearch.data.searchengines.pixabay;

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

public class PixabayHtmlReader implements IAPIResponseReader {

    SearchResponse response;
    private String html;

    /**
     * The response is fully decided at construction, holding either the image list or an error.
     */
    PixabayHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            Document doc = Jsoup.parse(this.html);
            Elements select = doc.select("img");
            ArrayList<SearchImages> searchImages = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                SearchImages searchImage = new SearchImages();
                // The address is read from data-lazy rather than src, so img tags whose address
                // sits only in src contribute an empty value that isValid then judges.
                String url = select.get(i).attr("data-lazy");
                if (url != null) {
                    searchImage.setUrl(url);
                    // A single address per tag serves as both the thumbnail and the full image.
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
