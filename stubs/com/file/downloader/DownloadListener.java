/*
 * Stand-in for the com.file.downloader HTTP downloader's DownloadListener: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader;

/**
 * The callbacks of one download, all on the main thread, in this order: onPending (queued),
 * onStarted (taken up), onConnected (response headers read), onProgress (repeated), then one of
 * onCompleted, onPaused or onError. Byte counts are so far / total; total is 0 while unknown.
 */
public abstract class DownloadListener {

    protected abstract void onPending(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onStarted(DownloadTask task);

    protected abstract void onConnected(DownloadTask task, String etag, boolean resumable, int soFarBytes, int totalBytes);

    protected abstract void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onCompleted(DownloadTask task);

    protected abstract void onPaused(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onError(DownloadTask task, Throwable e);
}
