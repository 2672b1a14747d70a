package free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;

/**
 * Tells its observers when the user unlocks the device (ACTION_USER_PRESENT), so pages can refresh
 * what changed while the lock screen was up.
 */
public class LockerReceiverManager extends Observable {

    private static LockerReceiverManager instance;

    public static synchronized LockerReceiverManager get(Context context) {
        if (instance == null) {
            instance = new LockerReceiverManager(context.getApplicationContext());
        }
        return instance;
    }

    private LockerReceiverManager(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setChanged();
                notifyObservers(intent.getAction());
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }
}
