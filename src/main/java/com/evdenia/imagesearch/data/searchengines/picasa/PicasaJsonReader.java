/*
 * Reads a JSON reply of the form {"data": {"images": [...]}} into SearchImages entries with
 * height, width, full URL and thumbnail URL. The constructor runs parseImages and stores either
 * the list or an error in one SearchResponse, which getSearchResponse returns. A fault in one
 * image entry costs only that entry, while a fault in the outer structure fails the whole
 * response.
 */
package com.evdenia.imagesearch.data.searchengines.picasa;

import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.IAPIResponseReader;
import com.evdenia.imagesearch.data.searchengines.SearchResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicasaJsonReader implements IAPIResponseReader {

    SearchResponse response;
    private String html;

    /**
     * Any exception from parseImages, such as text that is not JSON or lacks "data", leaves images
     * unset and records a SERVER_ERROR with the generic message.
     */
    PicasaJsonReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            ArrayList<SearchImages> searchImages = parseImages();
            response.setImages(searchImages);
        } catch (Exception e) {
            e.printStackTrace();
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
        }
    }

    /**
     * Throws JSONException only for the outer object, "data" or "images"; per-item problems are
     * caught inside the loop.
     */
    private ArrayList<SearchImages> parseImages() throws JSONException {
        ArrayList<SearchImages> searchImages = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(html);
        JSONObject data = jsonObject.getJSONObject("data");
        JSONArray images = data.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            SearchImages searchImage = new SearchImages();
            // The fields are read in order, so a failure part way leaves earlier setters applied;
            // for example an item lacking "image_url" never reaches the setters, so the
            // SearchImages stays empty and only isValid decides whether it is kept.
            try {
                JSONObject imageObject = images.getJSONObject(i);
                // getString also accepts numbers, so a height of 480 is stored as the text "480".
                String height = imageObject.getString("height");
                String width = imageObject.getString("width");
                String image_url = imageObject.getString("image_url");
                String thumb_url = imageObject.getString("thumb_url");

                searchImage.setHeight(height);
                searchImage.setWidth(width);
                searchImage.setUrl(image_url);
                searchImage.setTbUrl(thumb_url);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The validity check runs whether or not the item parsed, so partly filled entries are
            // filtered here rather than in the catch block.
            if (searchImage.isValid()) {
                searchImages.add(searchImage);
            }
        }

        return searchImages;
    }

    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }
}
