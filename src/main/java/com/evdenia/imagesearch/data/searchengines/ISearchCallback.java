/*
 * Callback with separate methods for a successful search and an error.
 */
package com.evdenia.imagesearch.data.searchengines;

import com.example.andy.logging.AppError;

public interface ISearchCallback {
    void onSuccess(SearchResponse response);

    void onError(AppError error);
}
