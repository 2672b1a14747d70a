/*
 * Keeps one ad controller per integer key, where the key is also the id of a string array resource
 * holding that ad's parameters. getOrCreate builds a controller on first use and refreshes its
 * parameters on every call. The other methods only look up or drop entries, and none of them
 * release an ad.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.c;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.ads.AdIdCache;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsRegistry;

import java.util.HashMap;
import java.util.Map;

public class AdsCache extends AdsRegistry<AdsBase, Integer> {
    private Map<Integer, AdsBase> adCache = new HashMap<>();

    /**
     * The holder class, and so the cache, is initialised only when getInstance first reads it.
     */
    private static class SingletonHolder {
        private static AdsCache instance = new AdsCache();
    }

    public static AdsCache getInstance() {
        return SingletonHolder.instance;
    }

    public AdsBase getOrCreate(Context context, Class<?> clazz, Integer key){
        AdsBase ad = getAd(key);
        if (ad == null) {
            try {
                // The class needs a public no-argument constructor; if reflection fails, the
                // method returns null and nothing is cached.
                ad = (AdsBase) clazz.newInstance();
                ad.setTag("");
                adCache.put(key, ad);
            } catch (InstantiationException e) {
                e.printStackTrace();
                return ad;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return ad;
            }
        }
        if (context != null && clazz != null) {
            String[] ads = context.getResources().getStringArray(key);
            ad.setParams(ads);
            // setParams stores this same array, so the ad sees the third entry replaced here using
            // the first entry and the current third.
            ads[2] = AdIdCache.getInstance().getAdIdOrDefault(ads[0], ads[2]);
        }
        return ad;
    }

    public AdsBase getAd(Integer adKey) {
        if (adCache == null) {
            adCache = new HashMap<>();
        }
        return adCache.get(adKey);
    }

    public AdsBase removeAd(AdsBase ad) {
        if (adCache == null) {
            return null;
        }
        // Removes by value, not by key, and returns the ad only if some mapping held it.
        return adCache.values().remove(ad) ? ad : null;
    }

    public AdsBase removeAdById(Integer adKey) {
        if (adCache == null) {
            return null;
        }
        return adCache.remove(adKey);
    }


}
