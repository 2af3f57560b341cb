package com.example.andy.network.asynctask;

/**
 * The work of an AppAsyncTask: onPreExecute and onPostExecute run on the main thread,
 * doInBackground on the task's thread.
 */
public interface AsyncTaskCallback<T> {
    void onPreExecute();

    AsyncTaskResponce<T> doInBackground();

    void onPostExecute(AsyncTaskResponce<T> responce);
}
