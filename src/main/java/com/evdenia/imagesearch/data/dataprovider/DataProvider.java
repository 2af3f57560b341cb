/*
 * Chooses a data source for a caller and wraps the choice in a DataProviderFactoryResult that
 * carries either the provider or an error. The network source is handed out only while the device
 * is online, and the database source is always available.
 */
package com.evdenia.imagesearch.data.dataprovider;

import android.content.Context;

import com.example.andy.logging.AppError;
import com.example.andy.logging.ErrorTypes;
import com.example.andy.network.NetworkUtils;
import com.evdenia.imagesearch.R;

public class DataProvider {
    /**
     * Created on the first getInstance call and reused after that. The class holds no other state.
     */
    private static DataProvider instance = null;
    public static DataProvider getInstance() {
        if(instance == null) {
            instance = new DataProvider();

        }
        return instance;
    }
    /**
     * When NETWORK is asked for offline, the result holds a null provider and a NO_INTERNET error
     * with its message resource, so callers must check getError before using the provider. A null
     * type matches neither branch, and the method then returns null itself.
     */
    public DataProviderFactoryResult getDataProvider(Context context, DataProviderType dataProviderType) {
        DataProviderFactoryResult dataProviderFactoryResult = null;
        if(dataProviderType == DataProviderType.NETWORK) {
            if(NetworkUtils.isOnline(context)) {
                dataProviderFactoryResult = new DataProviderFactoryResult(NetworkDataProvider.getInstance(),null);
            } else {
                AppError appError = new AppError(ErrorTypes.NO_INTERNET, R.string.error_message_no_internet);
                dataProviderFactoryResult = new DataProviderFactoryResult(null, appError);
            }
        } else if(dataProviderType == DataProviderType.DATABASE) {
            dataProviderFactoryResult = new DataProviderFactoryResult(DatabaseDataProvider.getInstance(), null);
        }

        return dataProviderFactoryResult;
    }

}
