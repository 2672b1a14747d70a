/*
 * Keeps a live record of the app's activities as Android lifecycle callbacks arrive, and switches
 * the player's float mode from that record. Created activities go into one of two lists, ads or
 * normal, newest first, depending on whether their component class name is in a fixed set. A
 * separate stack holds the class names of resumed activities. Resuming an ordinary screen sets the
 * float mode to NONE. Stopping a non-ad screen while nothing is resumed sets it to FLOAT. The
 * lookup methods read the head of the list or stack they need.
 */
package free.music.songs.offline.music.apps.audio.iplay.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import com.free.music.lite.common.log.Logger;

import free.music.songs.offline.music.apps.audio.iplay.constant.FloatMode;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayerManager;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.activity.LitePermissionsActivity;
import free.music.songs.offline.music.apps.audio.iplay.ui.splash.LiteSplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听Activity的生命周期
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * These are matched against the component class name that isAdActivity reads, not against the
     * Java class of the activity.
     */
    private String[] adActivityNames = {
            "com.google.android.gms.ads.AdActivity",
            "com.pingstart.adsdk.InterstitialAdActivity",
            "com.facebook.ads.InterstitialAdActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "online.oflline.music.player.local.player.ads.AdsNativeActivity"
    };

    /**
     * Holds activities that have been created and not yet destroyed, newest at index 0. Ad screens
     * are kept separately in adActivities, so getActivityCount counts only non-ad screens.
     */
    private final List<Activity> normalActivities = new ArrayList<>();
    private final List<Activity> adActivities = new ArrayList<>();
    /**
     * Holds class names rather than instances, most recently resumed at index 0. Two resumed
     * instances of one class give two equal entries, and each pause removes only one of them.
     */
    private final List<String> resumedActivityNames = new ArrayList<>();

    public ActivityTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isAdActivity(activity)) {
            // Inserting at the head keeps the newest activity at index 0, which is what
            // getLatestActivity returns.
            adActivities.add(0, activity);
        } else {
            normalActivities.add(0, activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log("LiteActivityLifecycle", "isTop: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The name is recorded before the early return, so splash, permission and ad screens still
        // count for hasForegroundActivity and for the emptiness check in onActivityStopped.
        resumedActivityNames.add(0, activity.getComponentName().getClassName());

        if (TextUtils.equals(activity.getClass().getName(), LitePermissionsActivity.class.getName())
                || TextUtils.equals(LiteSplashActivity.class.getName(), activity.getClass().getName())
                || isAdActivity(activity)) {
            return;
        }

        // The list always has at least the entry just added, so any resumed screen that passes the
        // filter above clears the float mode.
        if (resumedActivityNames.size() > 0) {
            PlayerManager.getInstance().setFloatMode(FloatMode.NONE);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // remove(Object) drops only the first equal name.
        resumedActivityNames.remove(activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When moving from screen A to screen B, the order is A paused, B resumed, A stopped, so
        // the list is not empty and nothing changes. When leaving the app, A is paused with no
        // resume after it, the list is empty, and A's stop switches to FLOAT.
        if (resumedActivityNames.size() <= 0 && !isAdActivity(activity)) {
            PlayerManager.getInstance().setFloatMode(FloatMode.FLOAT);
        }
        Logger.log("LiteActivityLifecycle", "isTop: " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public int getActivityCount() {
        return normalActivities.size();
    }

    public boolean hasForegroundActivity() {
        // Returns false when nothing is resumed, and also when the most recently resumed screen is
        // the permissions activity.
        return (resumedActivityNames.size() > 0) && !TextUtils.equals(resumedActivityNames.get(0), LitePermissionsActivity.class.getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isAdActivity(activity)) {
            adActivities.remove(activity);
        } else {
            normalActivities.remove(activity);
        }
    }

    /**
     * Compares the component class name with each listed name and returns true on the first match.
     * A null component name matches nothing.
     */
    private boolean isAdActivity(Activity activity) {
        for (int i = 0; i < adActivityNames.length; i++) {
            ComponentName componentName = activity.getComponentName();
            if (componentName != null) {
                if (adActivityNames[i].equals(componentName.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only asks each ad screen to finish. The entries leave adActivities later, when
     * onActivityDestroyed runs for them.
     */
    public void finishAdActivities() {
        for (int i = 0; i < adActivities.size(); i++) {
            adActivities.get(i).finish();
        }
    }

    /**
     * Takes the name at the head of the resumed stack and returns the first tracked instance whose
     * class name equals it, searching normal screens before ad screens, newest first. Returns null
     * when nothing is resumed, the name is empty, or no instance matches.
     */
    public Activity getTopActivity() {
        if (resumedActivityNames.size() <= 0) {
            return null;
        }

        String name = resumedActivityNames.get(0); // top activity

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if (normalActivities.size() > 0) {
            for (Activity activity : normalActivities) {
                if (TextUtils.equals(activity.getClass().getName(), name)) {
                    return activity;
                }
            }
        }

        if (adActivities.size() > 0) {
            for (Activity activity : adActivities) {
                if (TextUtils.equals(activity.getClass().getName(), name)) {
                    return activity;
                }
            }
        }

        return null;
    }

    /**
     * This is the newest created non-ad activity, whether or not it is resumed. Returns null when
     * there is none.
     */
    public Activity getLatestActivity() {
        if (normalActivities.size() <= 0) {
            return null;
        }
        return normalActivities.get(0);
    }
}
