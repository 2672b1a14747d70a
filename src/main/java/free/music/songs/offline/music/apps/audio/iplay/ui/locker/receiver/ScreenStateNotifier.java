package free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;

/**
 * Tells its observers when the screen turns on (true) or off (false).
 */
public class ScreenStateNotifier extends Observable {

    private static ScreenStateNotifier instance;

    public static synchronized ScreenStateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenStateNotifier(context.getApplicationContext());
        }
        return instance;
    }

    private ScreenStateNotifier(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setChanged();
                notifyObservers(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            }
        }, filter);
    }
}
