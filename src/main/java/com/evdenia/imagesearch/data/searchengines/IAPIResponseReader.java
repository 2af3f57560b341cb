/*
 * Implemented by parsers that expose their parsed result as a SearchResponse.
 */
package com.evdenia.imagesearch.data.searchengines;

public interface IAPIResponseReader {
    SearchResponse getSearchResponse();
}
