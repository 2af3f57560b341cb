/*
 * Answers the Android account framework's calls on behalf of the app. It keeps no state, so each
 * override stands alone and no call depends on another or on call order. Six of the seven
 * overrides return null without touching the response object or their arguments. hasFeatures alone
 * builds a result, and that result is the same fixed answer whatever account or features are asked
 * about.
 */
package com.evdenia.imagesearch.conf.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's account authenticator. The app keeps no accounts and no tokens: every request is
 * answered with nothing to add, confirm or hand out.
 */
public class ImageSearchAuthenticator extends AbstractAccountAuthenticator {

    /**
     * The context goes only to the framework base class; this class keeps no field of its own.
     */
    public ImageSearchAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        // Builds a fresh bundle whose KEY_BOOLEAN_RESULT is false, so every feature check reports
        // the account as lacking the features. This holds even for an empty feature array.
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
