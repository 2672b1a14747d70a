package free.music.songs.offline.music.apps.audio.iplay.like.listener;

import com.file.downloader.DownloadTask;

/**
 * Per-task download callbacks. The update, speed and progress calls all carry the completed and
 * total sizes as int values.
 */
public interface DownloadTaskListener {
    void onTaskUpdated(DownloadTask downloadTask, int completedSize, int totalSize);

    void onTaskSpeedChanged(DownloadTask downloadTask, int completedSize, int totalSize);

    void onTaskProgress(DownloadTask downloadTask, int completedSize, int totalSize);

    void onTaskCompleted(DownloadTask task, String path, boolean succeed, int failedSize, int totalSize);

    void onTaskAdded(DownloadTask downloadTask);

    void onTaskPaused(DownloadTask finishedReason);

    void onTaskFailed(DownloadTask downloadTask, Throwable throwable);

}
