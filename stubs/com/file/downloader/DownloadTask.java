/*
 * Stand-in for the com.file.downloader HTTP downloader's DownloadTask: a small working
 * replacement written from this project's calls. The transfer itself is done by OkHttp 3.
 */
package com.file.downloader;

import android.util.SparseArray;

import com.file.downloader.exception.OutOfSpaceException;
import com.file.downloader.util.DownloadFileUtils;
import com.file.downloader.util.DownloadPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download of url into the file at path. The bytes go to path's temp file first (see
 * DownloadFileUtils.getTempPath) and the temp file is renamed to path when complete. A temp file
 * left by a paused or failed run is resumed with a Range request when the server allows it.
 */
public class DownloadTask {

    /** Status codes, as FileDownloadManager.getStatus reports them. */
    static final byte PENDING = 1;
    static final byte CONNECTED = 2;
    static final byte PROGRESS = 3;
    static final byte STARTED = 6;
    static final byte ERROR = -1;
    static final byte PAUSED = -2;
    static final byte COMPLETED = -3;

    private final int id;
    private final String url;
    private final String path;
    private final boolean wifiOnly;
    private final int progressStep;
    private final SparseArray<Object> tags;
    private final DownloadListener listener;

    private volatile byte status;
    private volatile long soFarBytes;
    private volatile long totalBytes;
    private volatile boolean pauseRequested;
    private volatile Call call;

    private DownloadTask(Builder builder, DownloadListener listener) {
        this.url = builder.url;
        this.path = builder.path;
        this.wifiOnly = builder.wifiOnly;
        this.progressStep = builder.progressStep;
        this.tags = builder.tags;
        this.listener = listener;
        this.id = DownloadPathUtils.getDownloadId(url, path);
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public int getId() {
        return id;
    }

    public String getFilePath() {
        return path;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    byte getStatus() {
        return status;
    }

    /**
     * Puts the task in the download queue (onPending).
     */
    public void start() {
        File temp = new File(DownloadFileUtils.getTempPath(path));
        synchronized (this) {
            pauseRequested = false;
            status = PENDING;
            soFarBytes = temp.length();
        }
        DownloadQueue.getInstance().enqueue(this);
    }

    /**
     * Stops the task: a queued task is paused at once, a running one as soon as its transfer
     * notices. The temp file stays for a later resume.
     */
    void pause() {
        boolean pausedNow = false;
        synchronized (this) {
            pauseRequested = true;
            if (status == PENDING) {
                status = PAUSED;
                pausedNow = true;
            }
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        if (pausedNow) {
            DownloadQueue.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onPaused(DownloadTask.this, (int) soFarBytes, (int) totalBytes);
                }
            });
            DownloadQueue.getInstance().ended(this);
        }
    }

    void notifyPending() {
        final int soFar = (int) soFarBytes;
        final int total = (int) totalBytes;
        DownloadQueue.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onPending(DownloadTask.this, soFar, total);
            }
        });
    }

    /**
     * Runs the transfer on the queue's thread.
     */
    void run(OkHttpClient client) {
        synchronized (this) {
            if (status != PENDING) {
                // Paused while it was waiting.
                return;
            }
            status = STARTED;
        }
        DownloadQueue queue = DownloadQueue.getInstance();
        queue.post(new Runnable() {
            @Override
            public void run() {
                listener.onStarted(DownloadTask.this);
            }
        });
        try {
            if (wifiOnly && !DownloadPathUtils.isWifiConnected()) {
                throw new IOException("this download is for Wi-Fi only");
            }
            transfer(client);
            status = COMPLETED;
            queue.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(DownloadTask.this);
                }
            });
            queue.ended(this);
        } catch (final IOException e) {
            final boolean paused = pauseRequested;
            status = paused ? PAUSED : ERROR;
            queue.post(new Runnable() {
                @Override
                public void run() {
                    if (paused) {
                        listener.onPaused(DownloadTask.this, (int) soFarBytes, (int) totalBytes);
                    } else {
                        listener.onError(DownloadTask.this, e);
                    }
                }
            });
            queue.ended(this);
        } finally {
            call = null;
        }
    }

    private void transfer(OkHttpClient client) throws IOException {
        File target = new File(path);
        File temp = new File(DownloadFileUtils.getTempPath(path));
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long start = temp.exists() ? temp.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (start > 0) {
            request.header("Range", "bytes=" + start + "-");
        }
        call = client.newCall(request.build());
        if (pauseRequested) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            final boolean resumable = response.code() == 206;
            if (!resumable) {
                start = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            soFarBytes = start;
            totalBytes = length < 0 ? 0 : start + length;
            status = CONNECTED;
            final String etag = response.header("ETag");
            final int soFar = (int) soFarBytes;
            final int total = (int) totalBytes;
            DownloadQueue.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected(DownloadTask.this, etag, resumable, soFar, total);
                }
            });
            if (length > 0 && dir != null && dir.getUsableSpace() < length) {
                throw new OutOfSpaceException(length, dir.getUsableSpace());
            }
            write(body.byteStream(), temp, resumable);
        }
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot move " + temp + " to " + target);
        }
        if (totalBytes == 0) {
            totalBytes = soFarBytes;
        }
    }

    /**
     * Copies the body to the temp file, appending when resuming, with a progress callback at most
     * every progressStep milliseconds.
     */
    private void write(InputStream in, File temp, boolean append) throws IOException {
        byte[] buffer = new byte[8192];
        long lastProgress = 0;
        try (FileOutputStream out = new FileOutputStream(temp, append)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (pauseRequested) {
                    throw new IOException("paused");
                }
                out.write(buffer, 0, read);
                soFarBytes += read;
                status = PROGRESS;
                long now = System.currentTimeMillis();
                if (now - lastProgress >= progressStep) {
                    lastProgress = now;
                    final int soFar = (int) soFarBytes;
                    final int total = (int) totalBytes;
                    DownloadQueue.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(DownloadTask.this, soFar, total);
                        }
                    });
                }
            }
        }
    }

    /**
     * Made by Downloader.url(); listener() ends it and gives the task.
     */
    public static class Builder {

        private final String url;
        private String path;
        private boolean wifiOnly;
        private int progressStep;
        private final SparseArray<Object> tags = new SparseArray<>();

        Builder(String url) {
            this.url = url;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /**
         * The download fails when it starts off Wi-Fi.
         */
        public Builder wifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        /**
         * The least time in milliseconds between two onProgress callbacks.
         */
        public Builder progressStep(int progressStep) {
            this.progressStep = progressStep;
            return this;
        }

        public Builder tag(int key, Object tag) {
            tags.put(key, tag);
            return this;
        }

        public DownloadTask listener(DownloadListener listener) {
            return new DownloadTask(this, listener);
        }
    }
}
