/*
 * Builds the persistent notification shown while a download runs, using liking_notify_layout for
 * both the small and big views. Everything shown and sent comes from the OngoingNotificationData
 * given at construction: type picks the music or video title, current and total fill the progress
 * title, and title fills the content line. The data must be non-null before customizeViews or
 * getContentIntent runs, since both read its fields directly.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.data.OngoingNotificationData;

/**
 * 通知栏 用于下载中展示
 */
public class OngoingNotification extends DefaultNotificationConfig {
    // 数据载体
    private OngoingNotificationData data;

    public OngoingNotification(Context context, OngoingNotificationData data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getSmallLayoutRes() {
        return R.layout.liking_notify_layout;
    }

    @Override
    public int getBigLayoutRes() {
        return R.layout.liking_notify_layout;
    }

    @Override
    public void customizeViews(RemoteViews view) {
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_downloading_lite);
        // For example, with type 0, current 3 and total 10, the music downloading title string is
        // formatted with 3 and 10.
        view.setTextViewText(R.id.common_notify_title_txt,
                context.getString(getTitleRes(data.type), data.current, data.total));
        view.setTextViewText(R.id.common_notify_content_txt,
                context.getString(R.string.notification_downloading_content_lite, data.title));
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        intent.putExtra("extra", "downloading");
        Bundle value = new Bundle();
        // The type is forwarded as extra_download_enter_page inside a nested bundle stored under
        // FRAGMENT_BUNDLE.
        value.putInt("extra_download_enter_page", data.type);
        intent.putExtra("FRAGMENT_BUNDLE", value);
        return PendingIntent.getBroadcast(context, getRequestCode(data.type),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Returns 6 for every type, so music and video download notifications share one request code
     * and a newer matching PendingIntent cancels the older one.
     */
    private int getRequestCode(int type) {
        return 6;
    }

    /**
     * Any type other than 0 selects the video title.
     */
    private int getTitleRes(int type) {
        return type == 0 ? R.string.notification_music_downloading_title_lite : R.string.notification_video_downloading_title_lite;
    }

    /**
     * Requests no default notification flags.
     */
    @Override
    public int getDefaults() {
        return 0;
    }

    /**
     * Reported together with isOngoing: not auto-cancelled and ongoing.
     */
    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public boolean isOngoing() {
        return true;
    }
}
