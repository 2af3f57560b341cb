/*
 * Receives a search outcome: images on success, otherwise an error.
 */
package com.evdenia.imagesearch.data.searchengines;

import com.example.andy.logging.AppError;

public interface DoImageSearchCallback {
    void onComplete(boolean success, SearchResponse response, AppError error);
}
