/*
 * Tells whether a given service class is among the running services that ActivityManager reports
 * for this app's package.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务类工具
 *
 */

public class ServiceUtils {
    private static final String TAG = "ai";

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager, or a null or empty service list, counts as not running.
        if (am == null) return false;

        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE/*返回的最大数量*/);
        if (serviceList == null || serviceList.isEmpty()) return false;

        // 获取当前应用的PID，即进程ID
        int mPid = android.os.Process.myPid();
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo runningServiceInfo = serviceList.get(i);
            // Both the class name and the package name must match, so the same class name under
            // another package does not count. The first match stops the loop.
            if (runningServiceInfo.service.getClassName().equals(cls.getName())
                    && "free.music.songs.offline.music.apps.audio.iplay".equals(runningServiceInfo.service.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
