/*
 * Declares no methods of its own; the controller calls progress and message methods from the base
 * view through it.
 */
package com.evdenia.imagesearch.sections.keywordsgrid.controller;

import com.evdenia.imagesearch.sections.IBaseView;

public interface ISearchKeywordView extends IBaseView{
}
