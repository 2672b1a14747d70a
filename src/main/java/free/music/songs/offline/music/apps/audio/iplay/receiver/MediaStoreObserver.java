package free.music.songs.offline.music.apps.audio.iplay.receiver;

import android.database.ContentObserver;
import android.os.Handler;

import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;

/**
 * Rescans local music when the media store's audio changes. A burst of changes gives one scan, two
 * seconds after the last of them.
 */
public class MediaStoreObserver extends ContentObserver {

    private static final long SCAN_DELAY = 2000L;

    private final Handler handler;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            MusicUtils.scanAndSyncLocalMusic(AppContextHolder.getAppContext());
        }
    };

    public MediaStoreObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.removeCallbacks(scan);
        handler.postDelayed(scan, SCAN_DELAY);
    }
}
