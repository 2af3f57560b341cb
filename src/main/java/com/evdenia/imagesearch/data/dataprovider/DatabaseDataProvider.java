/*
 * The single IDataProvider handed out for DATABASE requests. Its private constructor leaves
 * getInstance, which creates it on first call, as the only way to get one.
 */
package com.evdenia.imagesearch.data.dataprovider;

public class DatabaseDataProvider implements IDataProvider {
    private static DatabaseDataProvider instance = null;
    private DatabaseDataProvider() {

    }
    public static DatabaseDataProvider getInstance() {
        if(instance == null) {
            instance = new DatabaseDataProvider();
        }
        return instance;
    }
}
