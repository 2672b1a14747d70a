/*
 * Stand-in for the com.file.downloader HTTP downloader's Downloader: a small working replacement
 * written from this project's calls.
 */
package com.file.downloader;

/**
 * The entry point: url() begins a task description, cancel() stops a task by its id.
 */
public class Downloader {

    private static Downloader instance;

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public DownloadTask.Builder url(String url) {
        return new DownloadTask.Builder(url);
    }

    /**
     * Stops the task with this id (it ends in onPaused); its temp file stays for a resume.
     */
    public void cancel(int id) {
        DownloadTask task = FileDownloadManager.getInstance().find(id);
        if (task != null) {
            task.pause();
        }
    }
}
