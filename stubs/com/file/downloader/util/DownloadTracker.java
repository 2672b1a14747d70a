/*
 * Stand-in for the com.file.downloader HTTP downloader's util.DownloadTracker: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader.util;

import com.file.downloader.DownloadTask;
import com.file.downloader.Downloader;
import com.file.downloader.FileDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the tasks given to it and answers for them: which are waiting in the queue, which one
 * is running. Tasks that completed, paused or failed no longer count.
 */
public class DownloadTracker {

    private final List<DownloadTask> tasks = new ArrayList<>();

    /**
     * Starts the task (it joins the download queue).
     */
    public void add(DownloadTask task) {
        tasks.add(task);
        task.start();
    }

    /**
     * The task with this id is waiting or running.
     */
    public boolean contains(int id) {
        DownloadTask task = find(id);
        return task != null && (isQueued(task) || isRunning(task));
    }

    /**
     * The task with this id is running.
     */
    public boolean isActive(int id) {
        DownloadTask task = find(id);
        return task != null && isRunning(task);
    }

    public int getActiveCount() {
        int count = 0;
        for (DownloadTask task : tasks) {
            if (isRunning(task)) {
                count++;
            }
        }
        return count;
    }

    public int getQueuedCount() {
        int count = 0;
        for (DownloadTask task : tasks) {
            if (isQueued(task)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The running task, or null.
     */
    public DownloadTask getCurrentTask() {
        for (DownloadTask task : tasks) {
            if (isRunning(task)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Stops every waiting or running task and forgets them all.
     */
    public void clear() {
        for (DownloadTask task : tasks) {
            if (isQueued(task) || isRunning(task)) {
                Downloader.getInstance().cancel(task.getId());
            }
        }
        tasks.clear();
    }

    private DownloadTask find(int id) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).getId() == id) {
                return tasks.get(i);
            }
        }
        return null;
    }

    private static byte statusOf(DownloadTask task) {
        return FileDownloadManager.getInstance().getStatus(task.getId(), task.getFilePath());
    }

    private static boolean isQueued(DownloadTask task) {
        return statusOf(task) == 1;
    }

    /**
     * Started, connected or transferring.
     */
    private static boolean isRunning(DownloadTask task) {
        byte status = statusOf(task);
        return status == 6 || status == 2 || status == 3;
    }
}
