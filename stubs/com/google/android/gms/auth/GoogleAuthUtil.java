/*
 * Stand-in for Google Play services' GoogleAuthUtil (called by the served
 * google-api-client-android GoogleAccountCredential): a plain stand-in, no real sign-in.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /**
     * There is no Google sign-in service here: every token request fails as an account the
     * service can't sign in does (not as a network error, which callers retry).
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        throw new GoogleAuthException("Google sign-in is not available");
    }

    /**
     * No token is ever handed out, so there is none to invalidate.
     */
    public static void invalidateToken(Context context, String token) {
    }
}
