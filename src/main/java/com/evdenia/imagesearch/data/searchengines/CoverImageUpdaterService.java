/*
 * Fills in missing cover thumbnails for saved search keywords on the IntentService worker thread.
 * It reads every keyword row from the content provider, and for each row whose captionImgUrl is
 * null or blank it queues a Baidu image search for that row's title. When a response arrives, the
 * thumbnail URL of the first parsed image is written back to that row by _id. The requests run
 * asynchronously, so the handler returns and closes the cursor before any update lands. The
 * listeners use only values copied out of the cursor beforehand.
 */
package com.evdenia.imagesearch.data.searchengines;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.example.andy.logging.AppLogger;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.baidu.BaiduHtmlReader;

public class CoverImageUpdaterService extends IntentService {
    final static String TAG = CoverImageUpdaterService.class.getSimpleName();

    public CoverImageUpdaterService() {
        super("CoverImageUpdaterService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Declared outside the try so the finally block can close it even when the query or the
        // loop throws.
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(
                    ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);

            // A null cursor or zero rows skips all work; the else branch below logs only when
            // moveToFirst fails on a cursor that reported rows.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        //get cursor values
                        final String captionImgUrl = cursor.getString(cursor.getColumnIndex("captionImgUrl"));
                        // Rows that already have a non-blank URL are left alone, so a later run
                        // only searches keywords still without a cover; a value of only spaces
                        // counts as missing.
                        if ((captionImgUrl == null) || (captionImgUrl.trim().length() == 0)) {
                            //use baidu search to fetch a thumbnail for the keyword

                            final long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                            final String title = cursor.getString(cursor.getColumnIndex("title"));
                            // A failure while building one row's request is dropped so the
                            // remaining rows are still processed.
                            try {
                                // appendQueryParameter percent-encodes the title, so spaces and
                                // non-ASCII characters in titles become a valid query value.
                                Uri builtUri = Uri.parse("http://image.baidu.com/i?tn=baiduimage&ps=1").buildUpon()
                                        .appendQueryParameter("word", title)
                                        .build();
                                String url = builtUri.toString();
                                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                // An empty body writes nothing; the row stays blank
                                                // and is searched again the next time the service
                                                // runs.
                                                if (response != null && response.length() > 0) {
                                                    BaiduHtmlReader htmlReader = new BaiduHtmlReader(response);
                                                    SearchResponse searchResponse = htmlReader.getSearchResponse();
                                                    // Only the first result is used; with no results the
                                                    // row is left unchanged.
                                                    if (searchResponse.getImages() != null && searchResponse.getImages().size() > 0) {

                                                        SearchImages searchImageEntity = searchResponse.getImages().get(0);

                                                        AppLogger.log(TAG, _id + ", " + captionImgUrl + ", " + title + ", " + searchImageEntity.getTbUrl());

                                                        ContentValues updateValues = new ContentValues();
                                                        updateValues.put("captionImgUrl", searchImageEntity.getTbUrl());
                                                        // The _id selection with the id passed as an
                                                        // argument limits the update to the row that
                                                        // produced this title.
                                                        getContentResolver().update(
                                                                ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
                                                                updateValues,
                                                                "_id=?",
                                                                new String[]{"" + _id});
                                                    }
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Network errors are only logged; the row keeps its empty
                                        // URL.
                                        VolleyLog.d(TAG, "Thumbnail Service Error: " + error.getMessage());
                                    }
                                });

                                AppController.getInstance().addToRequestQueue(stringRequest, "get thumbnail images request");
                            } catch (Exception ex) {
                                //ignore
                            }
                        }
                        // Stops after the final row explicitly; moveToNext would also return false
                        // there.
                        if (cursor.isLast())
                            break;
                    } while (cursor.moveToNext());
                } else {
                    AppLogger.log(TAG, "empty cursor");
                }
            }
        } catch (Exception ex) {
            // Query or cursor failures are printed and end this pass without rethrowing.
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
