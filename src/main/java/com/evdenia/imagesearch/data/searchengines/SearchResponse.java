/*
 * Holds one search's image list and an optional error; Engine treats a null list as failure and
 * any non-null list, even empty, as success.
 */
package com.evdenia.imagesearch.data.searchengines;

import com.example.andy.logging.AppError;
import com.evdenia.imagesearch.data.entities.SearchImages;

import java.util.ArrayList;

public class SearchResponse {

    ArrayList<SearchImages> images;

    AppError error;

    public ArrayList<SearchImages> getImages() {
        return images;
    }

    public void setImages(ArrayList<SearchImages> images) {
        this.images = images;
    }

    public AppError getError() {
        return error;
    }

    public void setError(AppError error) {
        this.error = error;
    }
}
