/*
 * Holds what a DownloadManager subclass returns from createComponents: the item store, the ids
 * used to show and cancel the ongoing and finished notifications, and a channel value passed into
 * both notifications.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.download;

/**
 * Container for all components needed by DownloadManager class
 */
public class DownloadComponents {
    public DownloadStore store;
    public int activeNotificationId;
    public int finishedNotificationId;
    public int channelId;

    DownloadComponents(DownloadStore store, int notificationId, int doneNotificationId, int channelId) {
        this.store = store;
        this.activeNotificationId = notificationId;
        this.finishedNotificationId = doneNotificationId;
        this.channelId = channelId;
    }
}
