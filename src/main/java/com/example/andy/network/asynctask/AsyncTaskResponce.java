package com.example.andy.network.asynctask;

/**
 * What a background task hands to onPostExecute.
 */
public class AsyncTaskResponce<T> {
    private T resultObject;

    public T getResultObject() {
        return resultObject;
    }

    public void setResultObject(T resultObject) {
        this.resultObject = resultObject;
    }
}
