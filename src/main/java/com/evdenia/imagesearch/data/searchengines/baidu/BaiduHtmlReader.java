/*
 * Pulls image results out of a Baidu results page by cutting the embedded JSON "data" array out of
 * the HTML, wrapping it in braces so it parses as an object, and mapping each entry to a
 * SearchImages. The whole parse runs in the constructor, which stores either the image list or a
 * server error in the response that getSearchResponse later returns.
 */
package com.evdenia.imagesearch.data.searchengines.baidu;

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
 * Utility to parse the HTML response from Baidu
 */
public class BaiduHtmlReader implements IAPIResponseReader {
    private String html;
    /**
     * Set once by the constructor: it holds the parsed images, or an error if parsing threw.
     */
    SearchResponse response;

    /**
     * Constructor
     *
     * @param html HTML string for baidu response
     */
    public BaiduHtmlReader(String html) {
        this.html = html;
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
        // A null page yields an empty list rather than an error.
        if (html != null) {
            // If the page has no "data":[ marker, indexOf returns -1 and substring throws, which
            // the constructor reports as a server error.
            html = html.substring(html.indexOf("\"data\":["), html.length());
            // Keeps everything up to and including the first {}] after the marker; if that marker
            // is missing, the cut keeps only two characters, and the JSON parse below fails
            // instead.
            html = html.substring(0, html.indexOf("{}]") + 3);
            html += "}";
            String json = "{" + html + "}";

            JSONObject jsonObjectAll = new JSONObject(json);
            JSONArray jsonData = jsonObjectAll.getJSONArray("data");
            for (int index = 0; index < jsonData.length(); index++) {
                JSONObject image = jsonData.getJSONObject(index);
                SearchImages searchImage = new SearchImages();
                // Missing or null fields become empty strings, so an entry with no fields, such as
                // a trailing {}, is kept only if isValid accepts it.
                searchImage.setHeight(image.isNull("height") ? "" : image.getString("height"));
                searchImage.setWidth(image.isNull("width") ? "" : image.getString("width"));
                searchImage.setUrl(image.isNull("objURL") ? "" : image.getString("objURL"));
                searchImage.setTbUrl(image.isNull("thumbURL") ? "" : image.getString("thumbURL"));
                searchImage.setTitle(image.isNull("fromPageTitle") ? "" : image.getString("fromPageTitle"));
                // No source-page address is taken from Baidu entries, so this is blank for every
                // image.
                searchImage.setOriginalContextUrl("");

                if (searchImage.isValid()) {
                    imagesList.add(searchImage);
                }
            }
        }
        return imagesList;
    }

}
