/*
 * Permission helpers: checking a runtime permission through ContextCompat, running a task
 * alongside that check, and passing a flag to the share prompt of a BaseActivity.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.base.BaseActivity;

/**
 * 权限申请工具类
 *
 */

public class PermissionUtils {

    //判断是否有对应权限
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 执行Runnable，并返回是否缺少对应权限
     *
     * @param context
     * @param runnable   要执行的Runnable
     * @param permission 权限名称
     */
    public static boolean runWithPermission(Context context, Runnable runnable, String permission) {
        // A null context, a null runnable or an empty permission name returns false without
        // running anything.
        if (context == null || runnable == null || TextUtils.isEmpty(permission))
            return false;

        // The runnable runs whether or not the permission is held. The result is true only when
        // the permission is still missing after it ran.
        runnable.run();
        return !hasPermission(context, permission);
    }

    public static void notifyBaseActivity(Activity act,boolean enabled) {
        if (act != null && (act instanceof BaseActivity)) {
            ((BaseActivity)act).setSharePromptEnabled(enabled);
        }
    }
}
