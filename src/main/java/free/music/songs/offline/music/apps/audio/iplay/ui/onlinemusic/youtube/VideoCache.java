/*
 * Keeps lists of YouTubeVideo under string keys in one shared instance, which the holder class
 * creates on the first getInstance call. The backing map is built on demand by put, get and
 * contains. clear sets it to null, so the next access starts a fresh map.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.onlinemusic.youtube;

import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.net.model.YouTubeVideo;

import java.util.HashMap;
import java.util.List;

public class VideoCache {

    private HashMap<String, List<YouTubeVideo>> cache;

    VideoCache() {

    }

    public static VideoCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void ensureCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
    }

    /**
     * Null lists and null or empty keys are ignored, so no null value is ever stored and get
     * returns null only for an absent key.
     */
    public void put(String key, List<YouTubeVideo> onlineSongs) {
        if (onlineSongs == null || TextUtils.isEmpty(key)) {
            return;
        }
        ensureCache();
        cache.put(key, onlineSongs);
    }

    public List<YouTubeVideo> get(String key) {
        ensureCache();
        return cache.get(key);
    }

    public boolean contains(String key) {
        ensureCache();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return cache.containsKey(key);
    }

    public void remove(String key) {
        if (cache != null) {
            cache.remove(key);
        }
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }

    private static class InstanceHolder {

        private static final VideoCache INSTANCE = new VideoCache();

    }

}
