/*
 * Callbacks from LikeManager's download queue for queue changes, songs added or removed, and the
 * queue stopping or starting.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.listener;

import free.music.songs.offline.music.apps.audio.iplay.data.DownloadItem;

public interface LikeChangeListener {
    void onQueueChanged();

    void onMusicAdded(DownloadItem music);

    void onMusicRemoved(DownloadItem music);

    void onQueueStopped();

    void onQueueStarted();
}
