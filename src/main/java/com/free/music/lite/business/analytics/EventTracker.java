package com.free.music.lite.business.analytics;

import android.content.Context;

import com.free.music.lite.common.log.Logger;

/**
 * Analytics events. There is no server to send them to, so each is recorded in the log.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void logEvent(Context context, String event) {
        Logger.log(TAG, event);
    }
}
