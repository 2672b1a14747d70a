package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * How many no-network reminders were shown (index) and when the last one was (timeMillis).
 */
public class NotificationRecord {

    private int index;

    private long timeMillis;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
