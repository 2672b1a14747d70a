package free.music.songs.offline.music.apps.audio.iplay.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.free.music.lite.business.net.model.ApiResponse;
import com.free.music.lite.business.subscriber.BusinessSubscriber;

import java.util.List;

import free.music.songs.offline.music.apps.audio.iplay.dao.entity.Music;
import free.music.songs.offline.music.apps.audio.iplay.data.AppSettings;
import free.music.songs.offline.music.apps.audio.iplay.data.RatingConfig;
import free.music.songs.offline.music.apps.audio.iplay.helper.AdShieldManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.MusicUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.Navigator;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.MusicApi;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.net.model.DownloadResponse;
import free.music.songs.offline.music.apps.audio.iplay.net.model.RateConfig;
import free.music.songs.offline.music.apps.audio.iplay.net.model.UpdateInfo;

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
                // the update, rating and ad-rate config that the main page, the about page and the
                // splash read from the preferences
                MusicApi api = ServiceFactory.getPlainApi();
                int version = SystemUtils.getAppVersionCode(context);
                api.checkUpdate(version).subscribe(new BusinessSubscriber<ApiResponse<UpdateInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UpdateInfo> response) {
                        response.getData().save();
                    }
                });
                api.getRatings(null).subscribe(new BusinessSubscriber<ApiResponse<RatingConfig>>() {
                    @Override
                    public void onSuccess(ApiResponse<RatingConfig> response) {
                        response.getData().save();
                    }
                });
                api.getControlMusic(version).subscribe(new BusinessSubscriber<DownloadResponse<RateConfig, RateConfig>>() {
                    @Override
                    public void onSuccess(DownloadResponse<RateConfig, RateConfig> response) {
                        // installs with downloads open get their own rates
                        RateConfig rates = AppSettings.isDownloadAllowed() ? response.getDownData() : response.getData();
                        PrefsUtils.putFloat("splash_inner_times_rate", rates.getSplashInnerRate());
                        PrefsUtils.putFloat("reward_one_rate", rates.getRewardOneRate());
                        PrefsUtils.putFloat("reward_mutiple_rate", rates.getRewardMutipleRate());
                    }
                });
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
