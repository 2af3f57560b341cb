/*
 * Sends a login request through the app-wide Volley queue and reports the outcome only as a toast,
 * because the request completes after the method has returned.
 */
package com.evdenia.imagesearch.data.network;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.conf.APIs;

import org.json.JSONObject;

public class NetworkManager {
    final static String TAG = NetworkManager.class.getSimpleName();

    /**
     * Builds a JSON body holding the email and password and queues it; with a non-null body
     * Volley's JsonObjectRequest sends a POST. The method returns false every time, including when
     * the request is queued, so the caller learns nothing from the result. Any exception while
     * building the body or queuing is printed and swallowed.
     */
    public static boolean login(final Context context, String email, String password) {
        try {
            String url = APIs.getURL("login");
            JSONObject requestObject = new JSONObject();
            requestObject.put("password", password);
            requestObject.put("email", email);

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(url, requestObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Toast.makeText(context, "Login Successfull.", Toast.LENGTH_SHORT).show();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjRequest, "login_request");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
