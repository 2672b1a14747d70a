package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network.
 */
public class NetworkUtils {

    /**
     * No active network.
     */
    public static final int TYPE_NONE = 0;
    /**
     * An active network that is not connected (connecting, suspended...).
     */
    public static final int TYPE_DISCONNECTED = 1;
    public static final int TYPE_WIFI = 2;
    /**
     * Ethernet, Bluetooth tethering, VPN and the like.
     */
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_MOBILE = 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == TYPE_WIFI;
    }

    /**
     * One of the TYPE_ constants: 0 none, 1 not connected, 2 Wi-Fi, 3 other, 4 mobile data.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return TYPE_NONE;
        }
        if (!info.isConnected()) {
            return TYPE_DISCONNECTED;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
                return TYPE_MOBILE;
            default:
                return TYPE_OTHER;
        }
    }
}
