/*
 * Builds the YouTube client used for video lookups, which carries no user credential, and records
 * API keys that stopped working. Each failed key is stored in a preferences set and reported to
 * the server, and later repeats of the same key are skipped.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import android.text.TextUtils;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.services.youtube.YouTube;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.data.SerializableMarker;
import free.music.songs.offline.music.apps.audio.iplay.config.ApiHost;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.helper.SystemUtils;
import free.music.songs.offline.music.apps.audio.iplay.net.ServiceFactory;
import free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.holder.FlavorUtils;

import java.util.HashSet;
import java.util.Set;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YouTubeHelper {

    /**
     * The initializer runs before every request and adds two headers whose names come from string
     * resources: one holds the flavor id, the other the SHA-1 signature of this app's package.
     * ApiHost derives the root URL from the library's default root.
     */
    public static YouTube createYouTubeService() {
        return new YouTube.Builder(new NetHttpTransport(),
                new com.google.api.client.json.jackson2.JacksonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                request.getHeaders().set(LiteMusicApplication.getInstance().getString(R.string.head_set_xp), FlavorUtils.getFlavorId());
                request.getHeaders().set(LiteMusicApplication.getInstance().getString(R.string.head_set_xc), SystemUtils.getSignatureSha1(LiteMusicApplication.getInstance().getPackageName(), LiteMusicApplication.getInstance()));
            }
        }).setRootUrl(ApiHost.getBaseUrl(YouTube.DEFAULT_ROOT_URL)).setApplicationName("Lite Music").build();
    }

    /**
     * Empty keys are ignored. A key already in the stored set returns early, so the server report
     * below goes out only the first time a key is registered.
     */
    public static void registerDeprecatedKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Set<String> deprecatedKeys = PrefsUtils.getStringSet("YOUTUBE_DEPRECATED_API_KEY");
        if (deprecatedKeys == null) {
            deprecatedKeys = new HashSet<>();
        }
        if (deprecatedKeys.contains(key)) {
            return;
        }
        deprecatedKeys.add(key);
        PrefsUtils.putStringSet("YOUTUBE_DEPRECATED_API_KEY", deprecatedKeys);
        // The report carries the key and the package name, runs on the io scheduler and leaves its
        // result to the PlayerEventHandler defaults. The key is saved before the post, so a later
        // call for it returns early whatever the post's outcome.
        ServiceFactory.getCachedNoLogApi(AppContextHolder.getAppContext())
                .postMusicQuota(key, "free.music.songs.offline.music.apps.audio.iplay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayerEventHandler<SerializableMarker>() {
                    @Override
                    public void onNext(SerializableMarker response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
