/*
 * Common type for both data sources, declaring no methods.
 */
package com.evdenia.imagesearch.data.dataprovider;

public interface IDataProvider {
}
