/*
 * Static helpers that report whether a music entity is downloaded by dispatching on its concrete
 * type, plus a shortcut to LikeManager's count of finished downloads.
 */
package free.music.songs.offline.music.apps.audio.iplay.like.download;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.MusicEntity;
import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;
import free.music.songs.offline.music.apps.audio.iplay.soundcloud.model.Track;

public class DownloadUtils {

    /**
     * Checks Track, then YouTubeVideo, then Music; null or any other MusicEntity type gives false.
     */
    public static boolean isDownloaded(MusicEntity item) {
        if (item == null) {
            return false;
        }

        if (item instanceof Track) {
            return isDownloaded((Track) item);
        } else if (item instanceof YouTubeVideo) {
            return isDownloaded((YouTubeVideo) item);
        } else if (item instanceof Music) {
            return ((Music) item).isDownloaded();
        }

        return false;
    }

    public static boolean isDownloaded(Track track) {
        return track != null && track.isDownloaded();
    }

    public static boolean isDownloaded(YouTubeVideo video) {
        return video != null && video.isDownloaded();
    }

    /**
     * Returns the number of primary keys of finished downloads that the LikeManager instance
     * holds.
     */
    public static int getDownloadingCount() {
        return LikeManager.getInstance().getDownloadedCount();
    }

}
