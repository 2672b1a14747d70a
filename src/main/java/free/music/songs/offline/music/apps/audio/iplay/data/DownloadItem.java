package free.music.songs.offline.music.apps.audio.iplay.data;

import com.free.music.lite.business.video.VideoResolution;

/**
 * Something the download manager can fetch to a file.
 */
public interface DownloadItem extends Selectable {

    String getTitle();

    String getDownloadUrl();

    /**
     * The local file the download is written to.
     */
    String getDownloadPath();

    /**
     * The key downloads are looked up by: the local file path.
     */
    String getPrimarykey();

    int getDownloadId();

    void setDownloadId(int downloadId);

    /**
     * 1 to 6 running, -1 error, -2 paused, -3 done, -4 warning, 0 none.
     */
    int getStatus();

    boolean isSupportQuality();

    void setQuality(VideoResolution quality);

    long getFileSize();

    void setFileSize(long fileSize);

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);
}
