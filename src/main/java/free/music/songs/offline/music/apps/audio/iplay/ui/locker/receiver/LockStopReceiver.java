package free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Observable;

import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

/**
 * Tells its observers when the battery shown on the lock screen changes; the argument is the level
 * in percent, which is also kept in the preferences as "battery_level".
 */
public class LockStopReceiver extends Observable {

    private static LockStopReceiver instance;

    public static synchronized LockStopReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new LockStopReceiver(context.getApplicationContext());
        }
        return instance;
    }

    private LockStopReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if (level >= 0 && scale > 0) {
                    // the lock screen's battery view reads the last level from here
                    PrefsUtils.putInt("battery_level", level * 100 / scale);
                }
                setChanged();
                notifyObservers(level >= 0 && scale > 0 ? level * 100 / scale : -1);
            }
        }, filter);
    }
}
