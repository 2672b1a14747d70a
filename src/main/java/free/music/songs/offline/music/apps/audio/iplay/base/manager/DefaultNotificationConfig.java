/*
 * Supplies the default notification settings that NotificationHelper reads when it builds a
 * notification. The notification is auto-cancelled and not ongoing, shows no time, plays the
 * default sound, has no full-screen intent and uses one shared layout for the small and big views.
 * Subclasses must still provide getContentIntent and customizeViews.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.R;

public abstract class DefaultNotificationConfig implements NotificationConfig {
    protected Context context;

    public DefaultNotificationConfig(Context context){
        // Only the application context is kept, so an Activity passed in is not held after the
        // constructor returns.
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getSmallIconRes() {
        return R.mipmap.ic_notification_lite;
    }

    @Override
    public PendingIntent getDeleteIntent(Context context) {
        // Returning null makes NotificationHelper skip setDeleteIntent entirely.
        return null;
    }

    @Override
    public boolean isAutoCancel() {
        return true;
    }

    public boolean isOngoing() {
        return false;
    }

    public boolean isShowWhen() {
        return false;
    }

    @Override
    public int getDefaults() {
        return Notification.DEFAULT_SOUND;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getSmallLayoutRes() {
        return R.layout.common_notify_layout;
    }

    /**
     * The same layout as getSmallLayoutRes, so by default the expanded view matches the collapsed
     * one.
     */
    @Override
    public int getBigLayoutRes() {
        return R.layout.common_notify_layout;
    }
}
