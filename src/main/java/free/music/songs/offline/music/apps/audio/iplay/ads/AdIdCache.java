/*
 * Keeps server-supplied ad slot configs keyed by their ad id, so callers can swap a built-in id
 * for a configured AdMob id and otherwise fall back to their own default.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads;

import android.text.TextUtils;

import free.music.songs.offline.music.apps.audio.iplay.net.model.AdUnitIds;

import java.util.HashMap;
import java.util.List;

/**
 * 管理广告位置
 */
public class AdIdCache {

    private static volatile AdIdCache instance = null;
    // admob广告id
    private HashMap<String, AdUnitIds> adsById = new HashMap<>();

    private AdIdCache() {
    }

    /**
     * Double-checked locking; the volatile field makes the built instance visible to threads that
     * skip the lock.
     */
    public static AdIdCache getInstance() {
        if (instance == null) {
            synchronized (AdIdCache.class) {
                if (instance == null) {
                    instance = new AdIdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the entry's AdMob id only when an entry exists for key, its AdMob id is non-empty
     * and its ad id equals key; otherwise returns defaultValue.
     */
    public String getAdIdOrDefault(String key, String defaultValue) {
        if (adsById.containsKey(key)) {
            AdUnitIds config = adsById.get(key);
            if (config != null && !TextUtils.isEmpty(config.getAdmobId())) {
                // 有默认id以及配置id
                if (TextUtils.equals(key, config.getAdId())) {
                    return config.getAdmobId();
                }
            }
        }
        return defaultValue;
    }

    /**
     * 服务器广告
     */
    public void setAds(List<AdUnitIds> adsById) {
        // A null or empty list keeps the previous map. Otherwise the map is replaced, null or
        // id-less entries are skipped, and a repeated ad id keeps the last entry.
        if (adsById != null && adsById.size() > 0) {
            this.adsById.clear();
            for (AdUnitIds config : adsById) {
                if (config != null && !TextUtils.isEmpty(config.getAdId())) {
                    this.adsById.put(config.getAdId(), config);
                }
            }
        }
    }

}
