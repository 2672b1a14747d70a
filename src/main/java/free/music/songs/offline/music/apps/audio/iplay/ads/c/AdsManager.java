/*
 * Loads and closes banner ads held in the shared AdsCache, keyed by resource id. showAd gets or
 * creates the cached controller and starts a load only if the previous one is ready or stale.
 * closeAd removes the entry, so the next showAd with that key builds a new controller.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.c;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.ads.AdInserter;
import free.music.songs.offline.music.apps.audio.iplay.ads.admob.BannerAdController;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase.AdsListener;

/**
 * facade to load and close ads
 */
public class AdsManager {
    private static class SingletonHolder {
        private static AdsManager instance = new AdsManager();
    }

    public static AdsManager getInstance() {
        return SingletonHolder.instance;
    }


    // category 0 loads nothing
    public boolean showAd(Context context, int adKey, AdsListener listener, int adCategory) {
        boolean ret = false;
        AdsBase ad;
        // Category 1 and any other non-zero value, such as 2, take the same path.
        if (adCategory == 0) {
            ad = null;
        } else if(adCategory == 1) {
            ad = AdsCache.getInstance().getOrCreate(context, BannerAdController.class, adKey);
        } else {
            ad = AdsCache.getInstance().getOrCreate(context, BannerAdController.class, adKey);
        }
        if (ad != null) {
            // Returns true when a load was started, not when an ad appeared; the listener is set
            // before load so it is in place when the load begins.
            if (ad.isReady() || AdInserter.isTimeExpired(ad.getTimestamp())) {
                ad.setListener(listener);
                ad.load(context);
                ret = true;
            }
        }
        return ret;
    }
    public AdsBase getAd(int adKey) {
        return AdsCache.getInstance().getAd(adKey);
    }

    public boolean closeAd(int adKey) {
        boolean ret = false;
        AdsBase ad = AdsCache.getInstance().removeAdById(adKey);
        if (ad != null) {
            // The listener is detached before release, and false is returned when nothing was
            // cached under the key.
            ad.setListener(null);
            ad.release();
            ret = true;
        }
        return ret;
    }
}
