/*
 * Stand-in for Google Play services' GoogleAuthUtil (called by the served
 * google-api-client-android GoogleAccountCredential): a plain stand-in, no real sign-in.
 * It hands out a token that names the account, which the stand-in server takes as signed in.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /**
     * There is no Google sign-in service here: the account the host's chooser gave is taken as
     * signed in, and its token is made from the account's name. The scope is not checked.
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return "standin." + accountName;
    }

    /**
     * Tokens are not stored here, so there is nothing to invalidate.
     */
    public static void invalidateToken(Context context, String token) {
    }
}
