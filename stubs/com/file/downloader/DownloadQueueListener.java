/*
 * Stand-in for the com.file.downloader HTTP downloader's DownloadQueueListener: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader;

/**
 * Told on the main thread when a download joins or leaves the queue, and when the queue has
 * run empty.
 */
public interface DownloadQueueListener {

    void onQueueChanged();

    void onQueueFinished();
}
