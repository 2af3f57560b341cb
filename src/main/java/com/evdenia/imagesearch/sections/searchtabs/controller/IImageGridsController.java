/*
 * Declares the actions an image grid screen can request: paging in more results from a search
 * engine, adding or removing favourites, saving or sharing images into a named directory, and
 * loading all favourites.
 */
package com.evdenia.imagesearch.sections.searchtabs.controller;

import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.Engine;

import java.util.ArrayList;

public interface IImageGridsController {

    void downloadMoreImages(String query, long offset, long keywordId, Engine engine);

    void addImagesInMyFav(ArrayList<SearchImages> searchImages);

    void removeImagesFromMyFav(ArrayList<SearchImages> searchImages);

    void saveImagesOnSDCard(ArrayList<SearchImages> searchImages, String directoryName);

    void shareImagesOnSDCard(ArrayList<SearchImages> searchImages, String directoryName);

    void getAllFavImages();
}
