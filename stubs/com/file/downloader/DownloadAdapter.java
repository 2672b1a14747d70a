/*
 * Stand-in for the com.file.downloader HTTP downloader's DownloadAdapter: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader;

/**
 * A DownloadListener whose callbacks do nothing, for listeners that want only some of them.
 */
public class DownloadAdapter extends DownloadListener {

    @Override
    protected void onPending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void onStarted(DownloadTask task) {
    }

    @Override
    protected void onConnected(DownloadTask task, String etag, boolean resumable, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void onCompleted(DownloadTask task) {
    }

    @Override
    protected void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void onError(DownloadTask task, Throwable e) {
    }
}
