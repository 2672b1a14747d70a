/*
 * Lazily creates one shared LiteMusicCustomNotificationManager behind the
 * MusicNotificationController type, using double-checked locking on the class.
 */
package free.music.songs.offline.music.apps.audio.iplay.notification;

public class NotificationHelper {
    /**
     * Public, so other code can also assign it directly without going through getInstance.
     */
    public static volatile MusicNotificationController instance;

    public static MusicNotificationController getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new LiteMusicCustomNotificationManager();
                }
            }
        }
        return instance;
    }
}
