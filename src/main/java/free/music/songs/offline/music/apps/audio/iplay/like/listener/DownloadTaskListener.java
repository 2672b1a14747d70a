package free.music.songs.offline.music.apps.audio.iplay.like.listener;

import com.file.downloader.DownloadTask;

/**
 * Per-task download callbacks. The progress, paused and pending calls all carry the completed and
 * total sizes as int values.
 */
public interface DownloadTaskListener {
    void onTaskProgress(DownloadTask downloadTask, int completedSize, int totalSize);

    void onTaskPaused(DownloadTask downloadTask, int completedSize, int totalSize);

    void onTaskPending(DownloadTask downloadTask, int completedSize, int totalSize);

    void onTaskConnected(DownloadTask task, String etag, boolean resumable, int completedSize, int totalSize);

    void onTaskStarted(DownloadTask downloadTask);

    void onTaskCompleted(DownloadTask task);

    void onTaskFailed(DownloadTask downloadTask, Throwable throwable);

}
