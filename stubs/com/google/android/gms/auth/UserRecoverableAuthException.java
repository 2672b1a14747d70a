/*
 * Stand-in for Google Play services' UserRecoverableAuthException (needed by the served
 * google-api-client-android jar): a plain stand-in.
 */
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * A sign-in problem the user can fix through the activity of getIntent().
 */
public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
