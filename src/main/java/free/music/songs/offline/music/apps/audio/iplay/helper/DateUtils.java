/*
 * Date and duration helpers: the start of the current day in the device time zone, and a
 * millisecond duration written into the mm and ss placeholders of a pattern.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);


    /**
     * 返回当前日中的起始时间，即当天的 00:00:00:000
     *
     * @return
     */
    public static Date getTodayStart() {
        // 今天的起点
        Calendar c = new GregorianCalendar();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 获取当前格式化的时间
     *
     * @param formatString 格式化的字符串
     * @param time         需要显示的时间
     * @return
     */
    public static String formatTime(String formatString, long time) {
        // Minutes are not wrapped at 60: 125000 ms gives 02 and 05, so "mm:ss" becomes "02:05",
        // while 3725000 ms gives "62:05".
        int minutes = (int) (time / 60000L);
        int seconds = (int) (time / 1000L % 60);
        String minuteText = String.format(Locale.getDefault(), "%02d", minutes);
        String secondsText = String.format(Locale.getDefault(), "%02d", seconds);
        // Only the literal mm and ss are replaced; any other text in the pattern is kept.
        return formatString.replace("mm", minuteText).replace("ss", secondsText);
    }
}
