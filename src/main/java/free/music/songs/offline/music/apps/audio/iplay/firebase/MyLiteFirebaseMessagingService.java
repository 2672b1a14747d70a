/*
 * Receives Firebase Cloud Messaging messages and forwards sender, notification title and body, and
 * data payload to PushManager.handleMessage with the application context.
 */
package free.music.songs.offline.music.apps.audio.iplay.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyLiteFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String from = remoteMessage.getFrom();

        // Title and content stay null when the message carries no notification payload, which a
        // data-only message does not.
        String title = null;
        String content = null;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            content = remoteMessage.getNotification().getBody();
        }
        // An empty data map is forwarded as null rather than as an empty map, so downstream code
        // must treat null as no data.
        Map<String, String> params = null;
        if (remoteMessage.getData().size() > 0) {
            params = remoteMessage.getData();
        }
        PushManager.getInstance().handleMessage(getApplicationContext(), from, title, content, params);
    }

}
