package com.free.music.lite.common.log;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log under the caller's tag.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Logs the class, method and line that called trace().
     */
    public static void trace() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d("Logger", caller.getClassName() + "." + caller.getMethodName()
                + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")");
    }
}
