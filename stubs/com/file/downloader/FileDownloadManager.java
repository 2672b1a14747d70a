/*
 * Stand-in for the com.file.downloader HTTP downloader's FileDownloadManager: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader;

import android.util.SparseArray;

import com.file.downloader.util.DownloadFileUtils;

import java.io.File;

/**
 * Knows the last task started under each download id in this process, and answers status and
 * byte counts by id.
 */
public class FileDownloadManager {

    private static FileDownloadManager instance;

    private final SparseArray<DownloadTask> tasks = new SparseArray<>();

    public static synchronized FileDownloadManager getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    synchronized void register(DownloadTask task) {
        tasks.put(task.getId(), task);
    }

    synchronized DownloadTask find(int id) {
        return tasks.get(id);
    }

    /**
     * 1 pending, 6 started, 2 connected, 3 in progress, -3 completed, -2 paused, -1 error.
     * Without a task in this process the files decide: the file at path means completed, its temp
     * file paused, neither 0.
     */
    public byte getStatus(int id, String path) {
        DownloadTask task = find(id);
        if (task != null) {
            return task.getStatus();
        }
        if (path == null) {
            return 0;
        }
        if (new File(path).exists()) {
            return DownloadTask.COMPLETED;
        }
        if (new File(DownloadFileUtils.getTempPath(path)).exists()) {
            return DownloadTask.PAUSED;
        }
        return 0;
    }

    public long getSoFar(int id) {
        DownloadTask task = find(id);
        return task == null ? 0 : task.getSoFarBytes();
    }

    public long getTotal(int id) {
        DownloadTask task = find(id);
        return task == null ? 0 : task.getTotalBytes();
    }
}
