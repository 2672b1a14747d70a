/*
 * Fills the shared notification layout with a music-added message showing the count, plus an OK
 * label. A tap broadcasts the notification-click action tagged "audio_added".
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;

public class MusicAddedNotification extends DefaultNotificationConfig {

    private int addedCount;

    public MusicAddedNotification(Context context, int count) {
        super(context);
        this.addedCount = count;
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        intent.putExtra("extra", "audio_added");
        // Request code 4 with FLAG_UPDATE_CURRENT reuses one pending intent and updates its extras
        // in place.
        return PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    @Override
    public void customizeViews(RemoteViews remoteViews) {
        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        // addedCount fills the string's format argument, for example 3 for three added tracks.
        remoteViews.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string
                .notification_music_added_lite, addedCount));
        remoteViews.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.ok));
    }
}
