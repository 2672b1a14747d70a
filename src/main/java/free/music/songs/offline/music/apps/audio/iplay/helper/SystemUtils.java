/*
 * Device and package queries that return fallback values instead of throwing. The version code
 * returns -1 on failure, the process name returns an empty string, lock, screen and call checks
 * pick a fixed boolean when a system service is missing, and the signature hash returns null.
 * getProcessName reads the kernel process file first and queries the activity manager only when
 * that read fails.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SystemUtils {

    //return app version code
    public static int getAppVersionCode(final Context context) {
        // A null context or any lookup failure gives -1. The package name comes from a
        // ComponentName built on the context's class, which carries the context's own package.
        if (context == null) {
            return -1;
        }
        ComponentName compName = new ComponentName(context, context.getClass());
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(compName.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager;
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // A missing keyguard service is treated the same as a locked screen.
        if (keyguardManager == null || keyguardManager.inKeyguardRestrictedInputMode()) {
            // it is locked
            return true;
        } else {
            // it is not locked
            return false;
        }
    }

    public static boolean isScreenOff(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power manager reports false, meaning the screen is treated as on.
        return (powerManager != null) && !powerManager.isScreenOn();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim drops the trailing NUL bytes that file
     * holds, because it removes every character up to a space. A missing file, a read error or an
     * empty file, where readLine gives null, falls back to the activity manager lookup.
     */
    public static String getProcessName(Context context) {
        String ret = "";
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            try {
                ret = mBufferedReader.readLine().trim();
            } finally {
                mBufferedReader.close();
            }
        } catch (Exception e) {
            return getProcessNameFromActivityManager(context);
        }
        return ret;
    }

    /**
     * Scans the running processes for the current pid. It returns an empty string when there is no
     * manager or no match.
     */
    private static String getProcessNameFromActivityManager(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    public static boolean isPhoneIdle(Context context) {
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service counts as idle, so callers proceed as if no call is active.
        if (telephonyManager == null) {
            return true;
        }
        return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Request code 1003 identifies the pick result. With no picker app installed, a toast is shown
     * instead.
     */
    public static void pickImage(BaseFragment fragment) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 1003);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getSafeContext(), R.string.activity_not_found_lite, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Direction follows the locale chosen in the app's language settings, not the system locale.
     */
    public static boolean isLtrLayout() {
        return TextUtils.getLayoutDirectionFromLocale(LanguageManager.getSelectedLocale()) == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * Only the first signing certificate is hashed. Guava base16 encodes the 20-byte digest as 40
     * uppercase hex characters. A missing package, an unavailable algorithm or an empty signature
     * array returns null.
     */
    public static String getSignatureSha1(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            int length = signatures.length;
            if (length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(signature.toByteArray());
                return com.google.common.io.BaseEncoding.base16().encode(md.digest());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns a constant string, independent of the installed package's version name.
     */
    public static String getVersionName() {
        return "1.0.3";
    }
}
