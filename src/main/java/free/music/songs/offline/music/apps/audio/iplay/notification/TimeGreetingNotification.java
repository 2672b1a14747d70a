/*
 * Builds a greeting notification whose title and tap extras both depend on the current hour of the
 * day. customizeViews and getContentIntent each read the clock separately, bucketing the hour into
 * five ranges: up to 10, 11 to 12, 13 to 17, 18 to 20, and 21 onward. The tap opens
 * LiteMainActivity with a come_from_notification label naming that bucket.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.manager.DefaultNotificationConfig;
import free.music.songs.offline.music.apps.audio.iplay.mainpage.LiteMainActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeGreetingNotification extends DefaultNotificationConfig {

    public TimeGreetingNotification(Context context) {
        super(context);
    }

    @Override
    public void customizeViews(RemoteViews view) {
        view.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_music_lite);
        view.setTextViewText(R.id.common_notify_title_txt, context.getString(getGreetingRes()));
        view.setTextViewText(R.id.common_notify_open_txt, context.getString(R.string.common_open_lite));
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent intent = new Intent(context, LiteMainActivity.class);
        // Hour in 24-hour form, 0 to 23.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // 18点时指定首页标签
        if (hour > 17 && hour < 19) {
            // Only hour 18 passes this test; at 19 or 20 the label still falls in the 18 bucket,
            // but no tab is chosen.
            intent.putExtra("main_tab_key", 1);
        }
        intent.putExtra("come_from_notification", getTimeLabel(hour));
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 2, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * For example, at 14:30 the hour is 14, which fails the first two tests and passes hour <= 17,
     * giving notification_four_lite.
     */
    private int getGreetingRes() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (hour <= 10) {
            return R.string.notification_one_lite;
        } else if (hour < 13) {
            return R.string.notification_two_lite;
        } else if (hour <= 17) {
            return R.string.notification_four_lite;
        } else if (hour <= 20) {
            return R.string.notification_three_lite;
        } else {
            return R.string.notification_six_lite;
        }
    }

    /**
     * Uses the same boundaries as getGreetingRes, so each hour yields the label matching its
     * greeting; 9 gives the first label and 22 the last.
     */
    private String getTimeLabel(int hour) {
        if (hour <= 10) {
            return "8点";
        } else if (hour < 13) {
            return "11点";
        } else if (hour <= 17) {
            return "15点";
        } else if (hour <= 20) {
            return "18点";
        } else {
            return "21点";
        }
    }
}
