/*
 * Builds a notification with the noisy text and an open label whose tap brings LiteMainActivity
 * forward. Its only per-instance state is the full-screen flag given to the constructor and
 * reported through isFullScreen.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

public class NoisyNotification extends DefaultNotificationConfig {

    /**
     * PlayerManager passes true when it cannot draw its overlay and false when this notification
     * accompanies the removable overlay banner.
     */
    private boolean fullScreen;

    public NoisyNotification(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
    }

    @Override
    public void customizeViews(RemoteViews view) {
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        view.setTextViewText(R.id.common_notify_title_txt, context.getString(R.string.noisy_text_lite));
        view.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }


    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        // No extras are added; SINGLE_TOP reuses an activity already at the top of the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 3, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
