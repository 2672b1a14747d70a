package free.music.songs.offline.music.apps.audio.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import free.music.songs.offline.music.apps.audio.iplay.helper.AlarmHelper;
import free.music.songs.offline.music.apps.audio.iplay.helper.AlarmScheduler;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * Gets the ".Notification" alarm, hands it to PlayService (which decides what reminder to show)
 * and sets the next alarm. Reminders go out at 8, 11, 15, 18 and 21 o'clock.
 */
public class LiteAlarmReceiver extends BroadcastReceiver {

    private static final int[] NOTIFICATION_HOURS = {8, 11, 15, 18, 21};
    /** Minutes after the hour within which a late alarm still counts. */
    private static final int NOTIFICATION_WINDOW_MINUTES = 10;

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService.sendAction(context, "online.oflline.music.player.local.player.Notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmScheduler.scheduleAlarm(context.getApplicationContext(), getAlarmTime());
        } else {
            AlarmHelper.scheduleNotification(context.getApplicationContext(), getAlarmTime());
        }
    }

    /**
     * The next reminder time after now, in ms. Example: at 16:20 this is 18:00 today; at 21:30 it is
     * 8:00 tomorrow.
     */
    public static long getAlarmTime() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int hour : NOTIFICATION_HOURS) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            if (calendar.getTimeInMillis() > now) {
                return calendar.getTimeInMillis();
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, NOTIFICATION_HOURS[0]);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Whether hour:minute is a reminder time, allowing the alarm to come a few minutes late.
     */
    public static boolean isNotificationTime(int hour, int minute) {
        for (int h : NOTIFICATION_HOURS) {
            if (hour == h && minute >= 0 && minute < NOTIFICATION_WINDOW_MINUTES) {
                return true;
            }
        }
        return false;
    }
}
