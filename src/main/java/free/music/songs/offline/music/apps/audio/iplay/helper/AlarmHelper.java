/*
 * Schedules and cancels one wall-clock broadcast alarm for the notification action. Both methods
 * build the same broadcast, with request code 0 and the same action, so the cancel matches
 * whatever was scheduled. Scheduling cancels first, so at most one such alarm stays pending.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmHelper {

    /**
     * timeout is an absolute time in epoch milliseconds, because RTC is used, and the alarm does
     * not wake the device. On KitKat and later, setWindow lets the alarm fire anywhere from
     * timeout to timeout plus 1000 ms.
     */
    public static void scheduleNotification(Context context, long timeout) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        cancelNotification(context);
        Intent intent = new Intent("online.oflline.music.player.local.player.Notification");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (alarmManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                alarmManager.setWindow(AlarmManager.RTC, timeout, 1000L, pendingIntent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            alarmManager.set(AlarmManager.RTC, timeout,pendingIntent);
        }
    }

    public static void cancelNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0,
                new Intent("online.oflline.music.player.local.player.Notification"), 0));
    }

}
