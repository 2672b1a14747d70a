/*
 * Shows a push message's title and content in the Firebase-specific small and big layouts, and on
 * tap starts whatever activity Intent the caller supplied. Both the message and the intent are
 * kept as given at construction.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.firebase.message.PushMessage;

public class PushNotification extends DefaultNotificationConfig {

    private PushMessage message;
    private Intent intent;

    public PushNotification(Context context, PushMessage message, Intent intent) {
        super(context);
        this.message = message;
        this.intent = intent;
    }

    @Override
    public void customizeViews(RemoteViews view) {
        // With a null message the layout text is left as inflated; a null title or content is
        // shown as an empty string.
        if (message != null) {
            view.setTextViewText(R.id.play_notify_name, message.getTitle() == null ? "" : message.getTitle());
            view.setTextViewText(R.id.play_notify_arts, message.getContent() == null ? "" : message.getContent());
        }
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        // An earlier PendingIntent with request code 9 and an equal intent is cancelled and
        // replaced by this one.
        return PendingIntent.getActivity(context, 9, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Both layouts must contain play_notify_name and play_notify_arts, the views filled in
     * customizeViews.
     */
    @Override
    public int getSmallLayoutRes() {
        return R.layout.notification_firebase_contentview;
    }

    @Override
    public int getBigLayoutRes() {
        return R.layout.notification_firebase_big_contentview;
    }


}
