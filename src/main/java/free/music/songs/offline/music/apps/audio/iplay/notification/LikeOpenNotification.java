/*
 * Builds a notification with the music icon and a fixed like-open title, and on tap sends the
 * NOTIFICATION_CLICK broadcast carrying the extra value extra_like_open.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;

public class LikeOpenNotification extends DefaultNotificationConfig {

    public LikeOpenNotification(Context context) {
        super(context);
    }

    @Override
    public void customizeViews(RemoteViews view) {
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        view.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.notification_like_open_lite));
        // The open label is hidden here, while the sibling notifications fill it with
        // common_open_lite.
        view.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        intent.putExtra("extra", "extra_like_open");
        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent with request code 17
        // before making this one, so the newest notification's extras are the ones delivered.
        return PendingIntent.getBroadcast(context, 17, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
