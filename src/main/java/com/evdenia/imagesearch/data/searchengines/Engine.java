/*
 * Base for image search engines: a subclass supplies the request URL and the parser for the
 * response text, and getImages runs a GET through the shared Volley queue and hands the result to
 * a callback. Every path through the listeners ends in one onComplete call. Success is true only
 * when parsing yields a non-null image list.
 */
package com.evdenia.imagesearch.data.searchengines;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;

public abstract class Engine {
    final static String TAG = Engine.class.getSimpleName();

    public abstract String getImageSearchUrl(Context context, String keyword, long offset);

    public abstract SearchResponse parseAPIResponseString(Context context, String response);

    public abstract EngineTypes getSearchEngineType();

    /**
     * Returns at once; the callback fires later when Volley delivers the response. The offset is
     * passed unchanged to getImageSearchUrl, so each subclass decides how paging maps onto its own
     * URL.
     */
    public void getImages(final Context context, String keyword, long offset, final DoImageSearchCallback callback) {
        String url = getImageSearchUrl(context, keyword, offset);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty or null body is reported as the same failure as a network error.
                        if (response != null && response.length() > 0) {
                            //get the search response and set
                            SearchResponse searchResponse = parseAPIResponseString(context, response);
                            // A non-null but empty list still counts as success, so callers must
                            // handle zero images; only a null list is reported as a server error.
                            if(searchResponse.getImages() != null) {
                                callback.onComplete(true, searchResponse, null);
                            } else {
                                callback.onComplete(false, null, new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
                            }
                        } else {
                            callback.onComplete(false, null, new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures get the same error type and message as an unusable
                // body, so the callback cannot tell them apart.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                callback.onComplete(false, null, new AppError(ErrorTypes.SERVER_ERROR, R.string.unable_to_process_search_at_this_time));
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "get images request");
    }
}
