/*
 * Callback pair through which a data operation reports either a result Object or an AppError.
 */
package com.evdenia.imagesearch.data;

import com.example.andy.logging.AppError;

public interface IDataProviderCallback {
    public void onSuccess(Object result);
    public void onError(AppError error);
}
