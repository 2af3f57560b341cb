package com.evdenia.imagesearch.data.entities;

/**
 * Common parent of SearchKeyword and SearchKeywordsFolder; it holds no state.
 */
public abstract class BaseSearchKeyword {

    //no common attribute
    public BaseSearchKeyword() {

    }
}
