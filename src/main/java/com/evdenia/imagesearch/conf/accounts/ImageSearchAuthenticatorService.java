package com.evdenia.imagesearch.conf.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that hands the system the authenticator's binder. The authenticator is built in
 * onCreate, which the platform runs before any onBind call.
 */
public class ImageSearchAuthenticatorService extends Service {
    // Instance field that stores the authenticator object
    private ImageSearchAuthenticator authenticator;
    private final String className = getClass().getSimpleName();
    @Override
    public void onCreate() {
        // Create a new authenticator object
        authenticator = new ImageSearchAuthenticator(this);
    }
    /*
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
