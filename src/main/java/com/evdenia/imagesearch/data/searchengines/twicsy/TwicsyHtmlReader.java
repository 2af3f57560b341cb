/*
 * Turns an HTML page into a SearchResponse. The constructor fills the response with either an
 * image list or an error, never both. getSearchResponse then hands back that same object on every
 * call, with no further parsing.
 */
package com.evdenia.imagesearch.data.searchengines.twicsy;

import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Collects every img src of the Twicsy page as image and thumbnail. Parsing runs once, in the
 * constructor.
 */
public class TwicsyHtmlReader implements IAPIResponseReader {

    /**
     * Created before parsing starts, so the getter never returns null even after a failure.
     */
    SearchResponse response;

    TwicsyHtmlReader(String html) {
        response = new SearchResponse();

        try {
            Elements select = Jsoup.parse(html).select("img");
            ArrayList<SearchImages> searchImages = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                SearchImages searchImage = new SearchImages();
                // jsoup's attr returns "" when the attribute is missing. An img with no src
                // therefore gives an empty address that isValid rejects.
                String src = select.get(i).attr("src");
                searchImage.setUrl(src);
                // The page gives one address per image, so it serves as both the full image and
                // the thumbnail.
                searchImage.setTbUrl(src);
                if (searchImage.isValid()) {
                    searchImages.add(searchImage);
                }
            }
            // Runs only after the whole loop. An exception partway through leaves no partial list,
            // only the error below.
            response.setImages(searchImages);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in parsing or selecting becomes a server error carrying a user-facing
            // message id.
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
        }
    }

    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }
}
