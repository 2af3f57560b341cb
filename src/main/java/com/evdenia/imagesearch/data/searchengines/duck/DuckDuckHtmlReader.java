package com.evdenia.imagesearch.data.searchengines.duck;

import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

import java.util.ArrayList;

/**
 * Reads result from Duck Duck Go.
 */
public class DuckDuckHtmlReader implements IAPIResponseReader {

    private String html;
    SearchResponse response;

    DuckDuckHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();
        try {
            ArrayList<SearchImages> photos = new ArrayList<>();
            int index = 0;
            // position after the last found url, where the next search starts
            int end = 0;
            while (index != -1) {
                index = html.indexOf("https://", end);

                if (index != -1) {
                    end = html.indexOf("\"", index + 8);
                    // An address with no closing quote ends the page's list.
                    if (end == -1)
                        break;
                    String url = html.substring(index, end);
                    // The check is case-insensitive, so x.PNG is kept, but an address with text
                    // after the extension, such as x.jpg?s=1, is dropped.
                    if (url.toLowerCase().endsWith(".jpg")
                            || url.toLowerCase().endsWith(".jpeg")
                            || url.toLowerCase().endsWith(".png")) {
                        SearchImages searchImages = new SearchImages();
                        searchImages.setUrl(url);
                        searchImages.setTbUrl(url);
                        photos.add(searchImages);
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
            // Any failure, including a null page making indexOf throw, is reported as a server
            // error rather than thrown.
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
        }
    }

    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }

}
