package free.music.songs.offline.music.apps.audio.iplay.base.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Supplies every value NotificationHelper reads when it builds and posts a notification. The
 * helper calls these getters again on each build.
 */
public interface NotificationConfig {

    Context getContext();

    boolean isOngoing();

    /**
     * @return notify smallIcon
     */
    int getSmallIconRes();

    /**
     * @return customize layout
     */
    int getSmallLayoutRes();
    /**
     * Layout for the expanded view. It is inflated into its own RemoteViews, separate from the
     * small layout.
     */
    int getBigLayoutRes();

    /**
     * @return if notify support FullScreen ref {@link android.app.Notification.Builder#setFullScreenIntent(PendingIntent, boolean)}
     */
    boolean isFullScreen();

    /**
     * @return if notify is dismissed when clicked ref {@link android.app.Notification.Builder#setAutoCancel(boolean)}
     */
    boolean isAutoCancel();
    


    /**
     * @return the defaults ref {@link android.app.Notification.Builder#setDefaults(int)}
     */
    int getDefaults();
    /**
     * @return whether time is shown in notify
     */

    boolean isShowWhen();

    /**
     * May return null, in which case the helper sets no delete intent.
     */
    PendingIntent getDeleteIntent(Context context);

    PendingIntent getContentIntent(Context context);

    /**
     * used to customize your notify UI
     * @param contentView small or big notify ui
     */
    void customizeViews(RemoteViews contentView);
}
