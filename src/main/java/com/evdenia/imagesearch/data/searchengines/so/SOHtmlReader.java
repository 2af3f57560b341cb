/*
 * Pulls the JSON object assigned to window.initData out of a haosou results page and maps each
 * entry of its list array to a SearchImages. The result or an error is stored in a SearchResponse
 * built once, in the constructor.
 */
package com.evdenia.imagesearch.data.searchengines.so;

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

public class SOHtmlReader implements IAPIResponseReader {

    SearchResponse response;
    private String html;

    /**
     * Parses eagerly, so getSearchResponse only returns the stored result. A null html gives an
     * empty image list with no error.
     */
    SOHtmlReader(String html) {
        this.html = html;
        response = new SearchResponse();

        try {
            ArrayList<SearchImages> arrayList = parseImages();
            response.setImages(arrayList);
        } catch (Exception ex) {
            ex.printStackTrace();
            response.setError(new AppError(ErrorTypes.SERVER_ERROR, R.string.no_search_result));
        }
    }

    private ArrayList<SearchImages> parseImages() throws JSONException {

        ArrayList<SearchImages> items = new ArrayList<>();

        if (html != null) {

            // If the marker is absent, indexOf returns -1 and substring throws, which the
            // constructor catches.
            html = html.substring(html.indexOf("window.initData = "), html.length());
            html = html.replace("window.initData = ", "");
            // This keeps text up to and including the brace of the first "};". For example,
            // "{"list":[...]};more" becomes "{"list":[...]}". Without any "};", the cut yields an
            // empty string and the JSONObject constructor throws.
            html = html.substring(0, html.indexOf("};") + 1);

            JSONObject jsonObject = new JSONObject(html);
            JSONArray arrayObject = jsonObject.getJSONArray("list");

            int i;
            for (i = 0; i < arrayObject.length(); i++) {
                JSONObject item = arrayObject.getJSONObject(i);
                SearchImages image = new SearchImages();

                // Null or missing fields become empty strings so that setters never receive null.
                String h = item.isNull("height") ? "" : item.getString("height");
                image.setHeight(h);

                String w = item.isNull("width") ? "" : item.getString("width");
                image.setWidth(w);

                String thumb = item.isNull("thumb") ? "" : item.getString("thumb");
                image.setTbUrl(thumb);

                // When img is null or absent, the thumbnail URL is used as the full image URL.
                String big = item.isNull("img") ? null : item.getString("img");

                if (big != null) {
                    image.setUrl(big);
                } else {
                    image.setUrl(thumb);
                }

                String title = item.isNull("title") ? "" : item.getString("title");
                image.setTitle(title);

                String originalContextUrl = item.isNull("link") ? "" : item.getString("link");
                image.setOriginalContextUrl(originalContextUrl);

                // Entries that fail isValid are silently dropped, so the list can be shorter than
                // the JSON array.
                if (image.isValid()) {
                    items.add(image);
                }
            }
        }
        return items;
    }

    @Override
    public SearchResponse getSearchResponse() {
        return response;
    }
}
