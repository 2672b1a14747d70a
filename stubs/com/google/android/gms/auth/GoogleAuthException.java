/*
 * Stand-in for Google Play services' GoogleAuthException (needed by the served
 * google-api-client-android jar): a plain stand-in.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException() {
    }

    public GoogleAuthException(String message) {
        super(message);
    }
}
