package free.music.songs.offline.music.apps.audio.iplay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A second service PlayService binds with BIND_IMPORTANT to keep its process alive; PlayService
 * binds it again when the connection drops.
 */
public class ProtectService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
