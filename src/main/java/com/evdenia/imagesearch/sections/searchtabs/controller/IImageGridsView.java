/*
 * Extends the base view with one callback that receives a batch of images for the grid.
 */
package com.evdenia.imagesearch.sections.searchtabs.controller;

import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.sections.IBaseView;

import java.util.ArrayList;

public interface IImageGridsView extends IBaseView {

    void showMoreImages(ArrayList<SearchImages> searchImages);
}
