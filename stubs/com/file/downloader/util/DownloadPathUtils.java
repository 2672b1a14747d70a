/*
 * Stand-in for the com.file.downloader HTTP downloader's util.DownloadPathUtils: a small working
 * replacement written from this project's calls.
 */
package com.file.downloader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public final class DownloadPathUtils {

    private DownloadPathUtils() {
    }

    /**
     * The id of a download: the same url and (formatted) path always give the same id.
     */
    public static int getDownloadId(String url, String path) {
        return (url + "\n" + formatPath(path)).hashCode();
    }

    /**
     * The key form of a path: trimmed, and for a file path without doubled or trailing slashes.
     * Null gives "".
     */
    public static String formatPath(String path) {
        if (path == null) {
            return "";
        }
        String trimmed = path.trim();
        if (trimmed.startsWith("/")) {
            return new File(trimmed).getPath();
        }
        return trimmed;
    }

    /**
     * True when the active network is a connected Wi-Fi network.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) applicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The downloader is never given a Context, so it asks the framework for the running
     * application.
     */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
