/*
 * The single IDataProvider handed out for NETWORK requests while online. Its private constructor
 * leaves getInstance, which creates it on first call, as the only way to get one.
 */
package com.evdenia.imagesearch.data.dataprovider;

public class NetworkDataProvider implements IDataProvider {
    private static NetworkDataProvider instance = null;
    private NetworkDataProvider() {

    }
    public static NetworkDataProvider getInstance() {
        if(instance == null) {
            instance = new NetworkDataProvider();
        }
        return instance;
    }
}
