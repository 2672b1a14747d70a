package free.music.songs.offline.music.apps.audio.iplay.helper.play;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * Binds the play service from the application, so it is created with the app (it restores the last
 * queue, the paused notification and the widget) and lives while the process does.
 */
public class PlayAidlImpl implements PlayAidlContract, ServiceConnection {

    private boolean bound;

    @Override
    public void init(Context context) {
        if (bound) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        bound = appContext.bindService(new Intent(appContext, PlayService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // only the binding matters; screens talk to the service through their own bindings
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // the system binds again when the service comes back
    }
}
