/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a plain stand-in for the push service.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message read from the extras it was delivered with: "from" is the sender (or
 * "/topics/NAME"), "gcm.notification.title" and "gcm.notification.body" make the notification
 * part, and every other string extra (except the "google." and "gcm." keys, "collapse_key" and
 * "message_type") is a data entry.
 */
public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.")
                    || key.equals("from") || key.equals("collapse_key") || key.equals("message_type")) {
                continue;
            }
            data.put(key, (String) value);
        }
        return data;
    }

    /**
     * Null for a data-only message.
     */
    public Notification getNotification() {
        if (bundle.getString("gcm.notification.title") == null && bundle.getString("gcm.notification.body") == null) {
            return null;
        }
        return new Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"));
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
