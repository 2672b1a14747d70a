/*
 * Builds a download-finished notification from a DownloadResult. The icon and message depend on
 * the success and failure counts and on whether enterPage marks a video download. customizeViews
 * fills the views, and getContentIntent packs the entry page into a broadcast so a tap can carry
 * it along.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.data.DownloadResult;

public class DownloadedNotification extends DefaultNotificationConfig {
    private DownloadResult downloadResult;

    public DownloadedNotification(Context context, DownloadResult downloadResult) {
        super(context);
        this.downloadResult = downloadResult;
    }

    @Override
    public int getSmallLayoutRes() {
        return R.layout.liked_notify_layout;
    }

    @Override
    public int getBigLayoutRes() {
        return R.layout.liked_notify_layout;
    }

    @Override
    public void customizeViews(RemoteViews remoteViews) {
        int icon;
        CharSequence message;
        // Any non-zero enterPage selects the video variants of each string.
        boolean enteringIsVideo = downloadResult.enterPage != 0;
        // For example, 3 succeeded and 0 failed gives the completed icon and the one-count
        // message. 0 and 2 gives the error icon, and 3 and 2 gives the info icon with both counts.
        // With 0 and 0 this first branch wins and reports zero successes.
        if (downloadResult.failedCount == 0) {
            icon = R.mipmap.ic_notification_downloaded_completed_lite;
            message =
                    context.getString(enteringIsVideo ? R.string.notification_downloaded_video_one_lite : R.string.notification_downloaded_one_lite, downloadResult.successCount);
        } else if (downloadResult.successCount == 0) {
            icon = R.mipmap.ic_notification_downloaded_error_lite;
            // The failure messages pass through Html.fromHtml so that markup in those string
            // resources is rendered rather than shown as text.
            message = Html.fromHtml(context.getString(enteringIsVideo ? R.string
                    .notification_downloaded_video_three_lite : R.string.notification_downloaded_three_lite, downloadResult.failedCount));
        } else {
            icon = R.mipmap.ic_notification_downloaded_info_lite;
            message = Html.fromHtml(context.getString(enteringIsVideo ? R.string
                    .notification_downloaded_video_two_lite : R.string.notification_downloaded_two_lite,
                    downloadResult.successCount, downloadResult.failedCount));
        }
        remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", icon);
        remoteViews.setTextViewText(R.id.common_notify_title_txt, message);
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent("online.oflline.music.player.local.player.NOTIFICATION_CLICK");
        intent.putExtra("extra", "downloaded");
        Bundle bundle = new Bundle();
        // enterPage goes in a nested bundle under FRAGMENT_BUNDLE, next to the "downloaded" extra.
        bundle.putInt("extra_download_enter_page", downloadResult.enterPage);
        intent.putExtra("FRAGMENT_BUNDLE", bundle);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same action and request
        // code, so the newest bundle is delivered.
        return PendingIntent.getBroadcast(context, getRequestCode(downloadResult.enterPage), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private int getRequestCode(int entering) {
        return 5;
    }
}
