package free.music.songs.offline.music.apps.audio.iplay.data;

/**
 * The outcome of a finished download batch, for its notification; enterPage is the page the
 * notification opens (0 songs, otherwise videos).
 */
public class DownloadResult {

    public final int successCount;

    public final int failedCount;

    public final int enterPage;

    public DownloadResult(int successCount, int failedCount, int enterPage) {
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.enterPage = enterPage;
    }
}
