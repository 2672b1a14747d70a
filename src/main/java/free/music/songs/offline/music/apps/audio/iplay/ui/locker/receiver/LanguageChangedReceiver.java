package free.music.songs.offline.music.apps.audio.iplay.ui.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import free.music.songs.offline.music.apps.audio.iplay.ui.settings.LanguageManager;

/**
 * Gets "com.auto.security.changeLanguage" and applies the chosen language to the app, so the lock
 * screen built next uses it.
 */
public class LanguageChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LanguageManager.getInstance().applyLocale(context.getApplicationContext());
    }
}
