/*
 * Pairs a data provider with an error so that one return value can report either. DataProvider
 * fills exactly one of the two and leaves the other null.
 */
package com.evdenia.imagesearch.data.dataprovider;

import com.example.andy.logging.AppError;

public class DataProviderFactoryResult {
    private IDataProvider dataProvider;
    private AppError error;

    public DataProviderFactoryResult(IDataProvider dataProvider, AppError error) {
        this.dataProvider = dataProvider;
        this.error = error;
    }

    public AppError getError() {
        return error;
    }

    public void setError(AppError error) {
        this.error = error;
    }

    public IDataProvider getDataProvider() {
        return dataProvider;
    }

    public void setDataProvider(IDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }
}
