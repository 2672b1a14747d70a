/*
 * Builds a no-network notification whose tap sends the NOTIFICATION_CLICK broadcast with
 * main_tab_key 1 and one of two extra values. Which value is sent is fixed when the object is
 * constructed, from the download setting and whether LikeManager is busy at that moment.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;

public class NetworkNotification extends DefaultNotificationConfig {

    /**
     * Captured once in the constructor; later changes to the setting or to the manager's busy
     * state do not affect a notification already built.
     */
    private final boolean likeMode;

    public NetworkNotification(Context context) {
        super(context);
        // True only when downloads are allowed and the like manager is busy right now.
        likeMode = AppSettings.isDownloadAllowed() && LikeManager.getInstance().isBusy();
    }

    @Override
    public void customizeViews(RemoteViews view) {
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        view.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.no_network_tips_notification_lite));
        view.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        // likeMode selects network_Like; otherwise network_local_music is sent.
        if (likeMode) {
            intent.putExtra("extra", "network_Like");
        } else {
            intent.putExtra("extra", "network_local_music");
        }
        intent.putExtra("main_tab_key", 1);
        return PendingIntent.getBroadcast(context, 7, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
