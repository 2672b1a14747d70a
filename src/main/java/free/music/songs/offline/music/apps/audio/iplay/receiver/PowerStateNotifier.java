package free.music.songs.offline.music.apps.audio.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;

/**
 * Tells its observers when a charger is connected (true) or disconnected (false).
 */
public class PowerStateNotifier extends Observable {

    private static PowerStateNotifier instance;

    public static synchronized PowerStateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new PowerStateNotifier(context.getApplicationContext());
        }
        return instance;
    }

    private PowerStateNotifier(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setChanged();
                notifyObservers(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
            }
        }, filter);
    }
}
