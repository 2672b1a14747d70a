/*
 * Application entry point that publishes itself as a static instance and runs setup for every
 * process it starts in. The main process is recognised by a process name equal to the package
 * name. Only there does it clear the request cache on a version change, start preloading, register
 * the activity tracker, set up the library, likes and ads, scan local music and make sure a guid
 * exists. The attribution listener and the play AIDL holder are set up in all processes. Memory
 * callbacks go to Glide's caches, and configuration changes refresh the stored locale.
 */
package free.music.songs.offline.music.apps.audio.iplay.application;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.free.music.lite.business.application.BaseApplication;
import com.free.music.lite.business.analytics.EventTracker;
import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.PlayAidlHolder;
import free.music.songs.offline.music.apps.audio.iplay.ads.AdManager;
import free.music.songs.offline.music.apps.audio.iplay.config.LocaleConfig;
import free.music.songs.offline.music.apps.audio.iplay.dao.LibraryManager;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.helper.CommonUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PermissionUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.FileUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.ScreenUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.like.download.LikeManager;
import free.music.songs.offline.music.apps.audio.iplay.service.PreloadService;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview.ImageStorage;
import shield.sdk.config.ShieldConfig;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class LiteMusicApplication extends BaseApplication {
    /**
     * This tracker is shared by all callers and is registered only in the main process. In any
     * other process its lists stay empty, so the delegating methods return 0, false or null.
     */
    private static ActivityTracker activityTracker = new ActivityTracker();

    public static LiteMusicApplication getInstance() {
        return instance;
    }

    private static LiteMusicApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before any other setup, so code run by the later steps can already
        // reach getInstance.
        instance = this;
        PrefsUtils.init(this);
        ScreenUtils.setContext(this);
        initialize();
        String mainProcessName = SystemUtils.getProcessName(this);
        initAppsFlyer();
        if (!TextUtils.isEmpty(mainProcessName) && getPackageName().equals(mainProcessName)) {
            // Drop the cached requests when the stored version code differs
            if (PrefsUtils.getInt("APP_VERSION_CODE", 53) != 53) {
                FileUtils.deleteFile(new File(getCacheDir(), "/soundmusic/request/"));
                PrefsUtils.putInt("APP_VERSION_CODE", 53);
            }
            PreloadService.start(this, "INIT_APPLICATION");
            registerActivityLifecycleCallbacks(activityTracker);
            LibraryManager.getInstance().init(this);
            LikeManager.getInstance();
            ScreenUtils.getScreenWidth();
            ScreenUtils.getScreenHeight();
            AdManager.getInstance().initialize(this);
            // The local music scan runs only when storage read permission has already been
            // granted.
            if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                MusicUtils.scanAndSyncLocalMusic(getApplicationContext());
            }

            // A guid is created only when none is stored, so an existing one is kept across
            // launches.
            if (TextUtils.isEmpty(AppSettings.getGuid())) {
                AppSettings.resetGuid();
            }
        }

        PlayAidlHolder.playAidl.init(this);
        Logger.log("splashhahaha", "LiteMusicApplication: " + System.currentTimeMillis());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the whole memory cache is cleared, and every level is still
        // passed to trimMemory after that.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale info is refreshed from the system default each time the configuration
        // changes.
        LocaleConfig.localeInfo.setLanguage(Locale.getDefault().getLanguage());
        LocaleConfig.localeInfo.setCountry(Locale.getDefault().getCountry());
        // A fixed language chosen by the user is applied again, so it stays in force after a
        // configuration change.
        if (!LanguageManager.getInstance().isFollowingSystem()) {
            LanguageManager.getInstance().applyLocale(this);
        }
    }

    @Override
    public File getStorageDir() {
        return ImageStorage.getVideoCacheDir((this));
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("", new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                String status = "";
                // isFirst starts as true, so a missing first-launch attribute is handled as a
                // first launch.
                boolean isFirst = true;
                // Each attribute is logged and then checked against decoded names in turn, and
                // only the first match acts. The matches store the status text, parse the
                // first-launch flag, save the channel, or save a boolean under AF_IS_FB. The saved
                // channel is also logged as a REFERRER_ event when referrer reporting is on.
                for (String attr : conversionData.keySet()) {
                    Logger.log("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " + attr + " = " + conversionData.get(attr));
                    if (CommonUtils.decrypt("").equals(attr)) {
                        status = conversionData.get(attr);
                    } else if (CommonUtils.decrypt("").equals(attr)) {
                        isFirst = Boolean.parseBoolean(conversionData.get(attr));
                    } else if (CommonUtils.decrypt("").equals(attr)) {
                        PrefsUtils.putString("CHANNEL", conversionData.get(attr));
                        if (PrefsUtils.isReferrerReportEnabled()) {
                            EventTracker.logEvent(getApplicationContext(), "REFERRER_" + conversionData.get(attr));
                        }
                    } else if (CommonUtils.decrypt("").equals(attr)) {
                        try {
                            PrefsUtils.putBoolean("AF_IS_FB", Boolean.parseBoolean(conversionData.get(attr)));
                        } catch (Exception e) {
                        }
                    }
                }

                // The status can change ShieldConfig only while it is enabled and on a first
                // launch. One decoded status keeps it enabled, another disables it, and "Error"
                // keeps it enabled. Any other status leaves it as it is. When it is already
                // disabled, false is written again.
                if (ShieldConfig.isEnabled(LiteMusicApplication.this)) {
                    if (isFirst) {
                        if (CommonUtils.decrypt("").equals(status)) {
                            ShieldConfig.setEnabled(LiteMusicApplication.this, true);
                        } else if (CommonUtils.decrypt("").equals(status)) {
                            ShieldConfig.setEnabled(LiteMusicApplication.this, false);
                        } else if ("Error".equals(status)) {
                            ShieldConfig.setEnabled(LiteMusicApplication.this, true);
                        }
                    }
                } else {
                    ShieldConfig.setEnabled(LiteMusicApplication.this, false);
                }

                Logger.log("nav_path", "isFirst: " + isFirst);

                // The second preload runs only on a first launch that ends with ShieldConfig
                // disabled.
                if (isFirst && !ShieldConfig.isEnabled(LiteMusicApplication.this)) {
                    PreloadService.start(getApplicationContext(), "INIT_SHIELD_CONFIG");
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        });

        // Tracking starts only after the listener is registered by init, so conversion data can
        // reach the listener.
        AppsFlyerLib.getInstance().startTracking(this);
    }

    /**
     * This and the methods below only delegate to the shared tracker, so outside the main process
     * they return its empty-state values.
     */
    public int getActivityCount() {
        return activityTracker.getActivityCount();
    }

    public boolean hasForegroundActivity() {
        return activityTracker.hasForegroundActivity();
    }

    public void finishAdActivities() {
        activityTracker.finishAdActivities();
    }

    @Override
    public String getAppName() {
        return "LiteMusic";
    }

    public Activity getLatestActivity() {
        return activityTracker.getLatestActivity();
    }

    public Activity getTopActivity() {
        return activityTracker.getTopActivity();
    }
}
