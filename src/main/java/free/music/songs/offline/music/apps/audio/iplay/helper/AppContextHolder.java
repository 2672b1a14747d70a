/*
 * Static access to the application singleton and its application context, for code that holds no
 * Context of its own.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;

public class AppContextHolder {

    public static Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    public static LiteMusicApplication getApplication() {
        return LiteMusicApplication.getInstance();
    }
}
