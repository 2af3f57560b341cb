/*
 * Collects search images into a success list and a failure list, creating each list on first use
 * so that no accessor ever returns null. The getters return the live lists, so adding to a
 * returned list changes this object.
 */
package com.evdenia.imagesearch.data.entities;

import java.util.ArrayList;

/**
 * This is a holder for successfully and unsuccessfully processed images.
 */
public class MultipleImageProcessedResponse {
    /**
     * Can stay null until a getter or add method runs. The two-argument constructor stores the
     * given lists themselves rather than copies, and a null argument is replaced with a new list
     * on first use.
     */
    private ArrayList<SearchImages> successImages;
    private ArrayList<SearchImages> failedImages;

    //constructor
    public MultipleImageProcessedResponse(ArrayList<SearchImages> successImages, ArrayList<SearchImages> failedImages) {
        this.successImages = successImages;
        this.failedImages = failedImages;
    }

    //constructor
    public MultipleImageProcessedResponse(){

    }

    public ArrayList<SearchImages> getSuccessImages() {
        if(this.successImages == null) {
            this.successImages = new ArrayList<SearchImages>();
        }
        return this.successImages;
    }

    public void addSuccessImage(SearchImages searchImages) {
        if(this.successImages == null) {
            this.successImages = new ArrayList<SearchImages>();
        }
        this.successImages.add(searchImages);
    }

    public ArrayList<SearchImages> getFailedImages() {
        if(this.failedImages == null) {
            this.failedImages = new ArrayList<SearchImages>();
        }
        return failedImages;
    }

    public void addFaoledImages(SearchImages searchImages) {
        if(this.failedImages == null) {
            this.failedImages = new ArrayList<SearchImages>();
        }
        this.failedImages.add(searchImages);
    }
}
