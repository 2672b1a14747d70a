package free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;

/**
 * Tells its observers when the clock shown on the lock screen must change: every minute, and when
 * the time or the time zone is set.
 */
public class LockStartReceiver extends Observable {

    private static LockStartReceiver instance;

    public static synchronized LockStartReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new LockStartReceiver(context.getApplicationContext());
        }
        return instance;
    }

    private LockStartReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setChanged();
                notifyObservers(intent.getAction());
            }
        }, filter);
    }
}
