/*
 * Actions the home screen asks of its controller: searching a keyword within a folder, and adding,
 * deleting or renaming folders.
 */
package com.evdenia.imagesearch.sections.folders.controller;

import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;

public interface IHomeViewController {
    void performImageSearch(String keyword, long folderId);

    void addNewFolder(String folderTitle);

    void deleteFolder(SearchKeywordsFolder folder);

    void editFolder(SearchKeywordsFolder folder,String newTitle);
}
