package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import android.text.TextUtils;

import com.google.api.a.c.b.e_2;
import com.google.api.a.c.o;
import com.google.api.a.c.q;
import com.google.api.services.youtube.YouTube;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.callback.PlayerEventHandler;
import free.music.songs.offline.music.apps.audio.iplay.data.SerializableMarker;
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
     * Builds a client with no credential. The callback below sets two headers on every request:
     * the flavor id, and the SHA-1 of this package's signing certificate. Both header names come
     * from string resources. Callers must attach a key to each request themselves, as queryVideos
     * does.
     */
    public static YouTube createYouTubeService() {
        return new YouTube.Builder(new e_2(),
                new com.google.api.a.d.a.a_2(), new q() {
            @Override
            public void a(o request) {
                request.g().a(LiteMusicApplication.getInstance().getString(R.string.head_set_xp), FlavorUtils.getFlavorId());
                request.g().a(LiteMusicApplication.getInstance().getString(R.string.head_set_xc), SystemUtils.getSignatureSha1(LiteMusicApplication.getInstance().getPackageName(), LiteMusicApplication.getInstance()));
            }
        }).setApplicationName("Lite Music").build();
    }

    /**
     * Reports a failing key at most once per stored set. Empty keys and keys already recorded are
     * ignored. The set is saved before the server call, so a failed registration is never retried
     * for that key.
     */
    public static void registerDeprecatedKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Null until a set has been stored for the first time.
        Set<String> deprecatedKeys = PrefsUtils.getStringSet("YOUTUBE_DEPRECATED_API_KEY");
        if (deprecatedKeys == null) {
            deprecatedKeys = new HashSet<>();
        }
        if (deprecatedKeys.contains(key)) {
            return;
        }
        deprecatedKeys.add(key);
        PrefsUtils.putStringSet("YOUTUBE_DEPRECATED_API_KEY", deprecatedKeys);
        // The result and any failure only reach the base handler's methods. Nothing here waits for
        // them.
        ServiceFactory.getCachedNoLogApi(AppContextHolder.getAppContext())
                .registerKey(key, "free.music.songs.offline.music.apps.audio.iplay")
                .b(Schedulers.c())
                .a(AndroidSchedulers.a())
                .a(new PlayerEventHandler<SerializableMarker>() {
                    @Override
                    public void a(SerializableMarker response) {
                        super.a(response);
                    }

                    @Override
                    public void a(Throwable e) {
                        super.a(e);
                    }
                });
    }
}
