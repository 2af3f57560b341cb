/*
 * View contract for the home screen, adding folder selection to the base view.
 */
package com.evdenia.imagesearch.sections.folders.controller;

import com.evdenia.imagesearch.sections.IBaseView;

public interface IHomeView extends IBaseView {

    void onFolderSelected(long folderId);



}
