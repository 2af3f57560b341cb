/*
 * Names the two sources a caller can request from DataProvider.
 */
package com.evdenia.imagesearch.data.dataprovider;

public enum  DataProviderType {
    NETWORK, DATABASE
}
