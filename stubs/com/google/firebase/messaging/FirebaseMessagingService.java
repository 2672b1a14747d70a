/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain stand-in for the push
 * service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Nothing pushes on its own here. A message reaches onMessageReceived when something delivers
 * it the way the push server would: by starting this service with the message as the intent's
 * extras (see RemoteMessage for the keys).
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Called on the main thread for each delivered message; subclasses handle it.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
