package free.music.songs.offline.music.apps.audio.iplay.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.helper.AdShieldManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;

/**
 * Runs the start-up work the application, the splash and the main page hand off, one action at a
 * time on a worker thread.
 */
public class PreloadService extends IntentService {

    public PreloadService() {
        super("PreloadService");
    }

    public static void start(Context context, String action) {
        Intent intent = new Intent(context, PreloadService.class);
        intent.setAction(action);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // Not allowed to start from the background (O and later); the work is skipped.
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        final Context context = getApplicationContext();
        switch (intent.getAction()) {
            case "INIT_APPLICATION":
                // whether this install is in the ip library
                AdShieldManager.getInstance().loadIpLib();
                break;
            case "INIT_SHIELD_CONFIG":
                AdShieldManager.getInstance().fetchChannelConfig(context).subscribe(new BusinessSubscriber<Boolean>());
                AdShieldManager.getInstance().loadDownloadEnable(context, true);
                break;
            case "INIT_SPLASH":
                // ads are requested from the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Navigator.preloadAds(context);
                    }
                });
                break;
            case "INIT_MAIN":
                MusicUtils.loadOnlineMusicSample(context);
                break;
            case "SAVE_FILE_CACHE":
                // the recently watched videos are saved as songs
                MusicUtils.loadRecentYoutubeMusic().subscribe(new BusinessSubscriber<List<Music>>());
                break;
            case "INIT_FILE_CACHE":
                // cover files of the recent and download lists, readable once storage is granted
                MusicUtils.refreshRecentPlayList();
                MusicUtils.refreshDownloadPlayList();
                break;
            default:
                break;
        }
    }
}
