/*
 * Forwards each AsyncTask step to a callback and passes the callback's result to onPostExecute
 * unchanged. The callback's doInBackground takes no arguments. Anything the work needs must
 * therefore live in the callback, not in the execute parameters.
 */
package com.example.andy.network.asynctask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * An AsyncTask that hands each step to its callback.
 */
public class AppAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, AsyncTaskResponce<Result>> {
    /**
     * Shared by all three steps, so one callback object sees the pre-step, the background work and
     * the result.
     */
    private final AsyncTaskCallback<Result> callback;

    public AppAsyncTask(Context context, AsyncTaskCallback<Result> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected AsyncTaskResponce<Result> doInBackground(Params... params) {
        return callback.doInBackground();
    }

    @Override
    protected void onPostExecute(AsyncTaskResponce<Result> responce) {
        callback.onPostExecute(responce);
    }
}
