/*
 * Declares the actions the keyword grid asks of its controller: searching a keyword within a
 * folder, opening a stored keyword, and sharing, deleting or moving a list of selected keywords.
 */
package com.evdenia.imagesearch.sections.keywordsgrid.controller;

import com.evdenia.imagesearch.data.entities.SearchKeyword;

import java.util.ArrayList;

public interface ISearchKeywordViewController {
    void performImageSearch(String searchKeyword, long folderId);

    void openSearchKeyword(SearchKeyword searchKeyword);

    void shareSearchKeyword(ArrayList<SearchKeyword> searchKeywords);

    void deleteSearchKeyword(ArrayList<SearchKeyword> searchKeywords);

    void moveSearchKeyword(ArrayList<SearchKeyword> searchKeywords, long folderId);
}
