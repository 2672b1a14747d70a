/*
 * Stand-in for the com.file.downloader HTTP downloader's DownloadQueue: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Runs the started downloads one after another on one background thread and posts every
 * callback to the main thread.
 */
public class DownloadQueue {

    private static DownloadQueue instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Tasks queued or running. */
    private final Set<DownloadTask> unfinished = new HashSet<>();
    private final List<DownloadQueueListener> listeners = new ArrayList<>();

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    /**
     * Listeners are added and removed on the main thread.
     */
    public void addListener(DownloadQueueListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadQueueListener listener) {
        listeners.remove(listener);
    }

    void enqueue(final DownloadTask task) {
        FileDownloadManager.getInstance().register(task);
        synchronized (unfinished) {
            unfinished.add(task);
        }
        task.notifyPending();
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged(false);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.run(client);
            }
        });
    }

    /**
     * The task completed, paused or failed.
     */
    void ended(DownloadTask task) {
        final boolean empty;
        synchronized (unfinished) {
            unfinished.remove(task);
            empty = unfinished.isEmpty();
        }
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged(empty);
            }
        });
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void notifyChanged(boolean finished) {
        for (DownloadQueueListener listener : new ArrayList<>(listeners)) {
            listener.onQueueChanged();
            if (finished) {
                listener.onQueueFinished();
            }
        }
    }
}
