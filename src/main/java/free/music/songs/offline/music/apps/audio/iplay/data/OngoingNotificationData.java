package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * The progress of a running download batch: current of total done, the title downloading now,
 * and the page type the notification opens.
 */
public class OngoingNotificationData {

    public final int current;

    public final int total;

    public final String title;

    public final int type;

    public OngoingNotificationData(int current, int total, String title, int type) {
        this.current = current;
        this.total = total;
        this.title = title;
        this.type = type;
    }
}
