/*
 * Builds and posts a notification from a NotificationConfig and cancels it by id. show() makes
 * sure the channel exists on API 26 and later, then calls buildNotification. That method inflates
 * the small and big RemoteViews, lets the config fill them, and copies the config's intents and
 * flags into a NotificationCompat.Builder. The channel id passed to the builder is the same string
 * createChannel registers, and the two must stay equal for the notification to land in that
 * channel. A helper holds its config for its whole life, and every call reads the config afresh.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;

public class NotificationHelper {

    /**
     * Package-private, so code outside this package gets a helper from
     * NotificationHelperFactory.createHelper.
     */
    NotificationHelper(NotificationConfig config){
        this.config = config;
    }

    private NotificationConfig config;

    private Notification buildNotification(){

        // Both views are built from the app's own package name, so the layout ids must belong to
        // this app.
        RemoteViews contentViews = new RemoteViews(config.getContext().getPackageName(),
                config.getSmallLayoutRes());

        RemoteViews contentViewsBig = new RemoteViews(config.getContext().getPackageName(), config.getBigLayoutRes());
        // notify ui
        config.customizeViews(contentViews);
        // customizeViews runs once per view, so one implementation must handle both the small and
        // the big layout.
        config.customizeViews(contentViewsBig);
        
        PendingIntent contentIntent = config.getContentIntent(config.getContext());
        PendingIntent deleteIntent = config.getDeleteIntent(config.getContext());
        Context context = config.getContext();
        boolean isOngoing = config.isOngoing();
        int smallIconRes = config.getSmallIconRes();
        boolean isAutoCancel = config.isAutoCancel();
        boolean isShowWhen = config.isShowWhen();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(smallIconRes)
                .setContentIntent(contentIntent)
                .setCustomBigContentView(contentViewsBig)
                .setCustomContentView(contentViews)
                .setAutoCancel(isAutoCancel)
                .setChannelId("free.music.songs.offline.music.apps.audio.iplay.MUSIC_CHANNEL_ID")
                .setOngoing(isOngoing)
                .setDefaults(config.getDefaults())
                .setShowWhen(isShowWhen);
        if(config.isFullScreen()) {
            // The flag is applied together with a null PendingIntent.
            builder.setFullScreenIntent(null, true);
        }

        // A null delete intent from the config leaves the builder's delete intent unset.
        if(deleteIntent != null){
            builder.setDeleteIntent(deleteIntent);
        }
        return builder.build();
    }


    /**
     * show notification
     * @param notifyId notify id
     */
    public void show(int notifyId){
        NotificationManager notificationManager = (NotificationManager) config.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification whose channel doesn't exist is not shown, so the
        // channel is registered on every show. Registering the same id again does not create a
        // second channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(notificationManager);
        }
        // Anything thrown while building or posting, including an exception from the config's
        // customizeViews, is logged here and not passed to the caller.
        try {
            notificationManager.notify(notifyId, buildNotification());
        } catch (Exception e) {
            Log.e("NotificationHelper", "Failed to show notification " + notifyId, e);
        }
    }

    /**
     * The id must equal the notifyId given to show for the posted notification to be removed.
     */
    public void cancel(int id){
        NotificationManager manager = (NotificationManager)config.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    protected void createChannel(NotificationManager notificationManager) {
        // Low importance means the channel makes no sound. On API 26 and later the channel, not
        // setDefaults, decides this.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel("free.music.songs.offline.music.apps.audio.iplay.MUSIC_CHANNEL_ID",
                config.getContext().getString(R.string.notification_channel),
                importance);
        notificationChannel.setDescription(config.getContext().getString(R.string.notification_channel_description));
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
