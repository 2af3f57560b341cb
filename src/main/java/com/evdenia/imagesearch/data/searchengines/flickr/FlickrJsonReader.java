/*
 * Parses a Flickr photo-search reply into image results. It first strips the jsonFlickrApi(...)
 * wrapper when present, then builds each photo's medium and small image addresses and its page
 * address from the id, owner, secret, server and farm fields. The constructor runs the parse and
 * stores either the list or a server error in the response that getSearchResponse returns.
 */
package com.evdenia.imagesearch.data.searchengines.flickr;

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

/**
 * Reads down response from flickr and creates Response object.
 */
public class FlickrJsonReader implements IAPIResponseReader {

    private String json;
    SearchResponse response;

    FlickrJsonReader(String json) {
        this.json = json;
        response = new SearchResponse();
        try {
            ArrayList<SearchImages> images = parseImages();
            response.setImages(images);
        } catch (Exception e) {
            e.printStackTrace();
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
        }
    }

    /**
     * Returns the parsed response
     *
     * @return SearchResponse
     */
    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }

    /**
     * Internal parser.
     *
     * @return ArrayList<SearchImages>
     * @throws JSONException
     */
    private ArrayList<SearchImages> parseImages() throws JSONException {
        ArrayList<SearchImages> imagesList = new ArrayList<>();
        // With the wrapper, jsonFlickrApi({...}) loses its prefix here and its last character
        // next, leaving {...}; the regex needs the escaped parenthesis, and dropping the last
        // character assumes it is the closing one.
        if (json.indexOf("jsonFlickrApi(") != -1) {
            json = json.replaceFirst("jsonFlickrApi\\(", "");
            json = json.substring(0, json.length() - 1);
        }
        JSONObject jsonObjectAll = new JSONObject(json);
        // A reply without photos or photo makes these getters throw, and the constructor turns
        // that into a server error.
        JSONObject jsonPhotos = jsonObjectAll.getJSONObject("photos");
        JSONArray jsonPhoto = jsonPhotos.getJSONArray("photo");
        for (int index = 0; index < jsonPhoto.length(); index++) {
            JSONObject photo = jsonPhoto.getJSONObject(index);

            // Missing fields become empty strings, so the built addresses keep their shape with
            // blank parts.
            String id = photo.isNull("id") ? "" : photo.getString("id");
            String owner = photo.isNull("owner") ? "" : photo.getString("owner");
            String secret = photo.isNull("secret") ? "" : photo.getString("secret");
            String server = photo.isNull("server") ? "" : photo.getString("server");
            String farm = photo.isNull("farm") ? "" : photo.getString("farm");
            String urlM = "http://farm" + farm + ".staticflickr.com/" + server + "/"
                    + id + "_" + secret + "_m.jpg";

            String urlS = "http://farm" + farm + ".staticflickr.com/" + server + "/"
                    + id + "_" + secret + "_s.jpg";

            SearchImages image = new SearchImages();
            image.setHeight("");
            image.setWidth("");
            image.setUrl(urlM);
            image.setTbUrl(urlS);
            // Title is read without a null check, so a photo lacking it throws and fails the whole
            // reply rather than being skipped.
            image.setTitle(photo.getString("title"));
            image.setOriginalContextUrl("http://www.flickr.com/photos/" + owner + "/" + id + "/");

            if (image.isValid()) {
                imagesList.add(image);
            }

        }

        return imagesList;
    }

}
