package free.music.songs.offline.music.apps.audio.iplay.ui.locker.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and clock texts of the lock screen, in the device's locale and 12/24 hour setting.
 */
public class LockScreenFormatter {

    /** E.g. "Wednesday, December 16". */
    public static String formatDate(Context context) {
        return DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /** E.g. "17:05", or "5:05" with the 12 hour clock. */
    public static String formatTime(Context context, long timeMillis) {
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
