/*
 * Stand-in for the com.file.downloader HTTP downloader's util.DownloadFileUtils: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader.util;

public final class DownloadFileUtils {

    private DownloadFileUtils() {
    }

    /**
     * The file a download of path is written to until it is complete.
     */
    public static String getTempPath(String path) {
        return path + ".temp";
    }
}
