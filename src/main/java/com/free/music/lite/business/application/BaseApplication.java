package com.free.music.lite.business.application;

import android.app.Application;
import android.content.Context;

import com.free.music.lite.common.log.Logger;

import java.io.File;

/**
 * Application base: keeps the application for the static context getters and prepares the app's
 * storage directory.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Creates the storage directory if it is missing.
     */
    public void initialize() {
        File dir = getStorageDir();
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.error(getAppName(), "Could not create " + dir);
        }
        Logger.log(getAppName(), "initialize, storage: " + dir);
    }

    public abstract File getStorageDir();

    public abstract String getAppName();
}
