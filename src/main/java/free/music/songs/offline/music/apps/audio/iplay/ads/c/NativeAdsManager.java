/*
 * Loads native ads into the shared AdsCache and later renders them into a caller's layout.
 * showAdWithListener starts a load when the cached controller is ready or stale, and renderAd
 * draws it and pauses playback. consumeAd and dismissAd both drop the entry, but only dismissAd
 * detaches the listener and releases the ad.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.c;

import android.content.Context;
import android.view.ViewGroup;

import free.music.songs.offline.music.apps.audio.iplay.ads.AdInserter;
import free.music.songs.offline.music.apps.audio.iplay.ads.admob.NativeAdController;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase.AdsListener;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayController;

/**
 * facade to load, render and close native ads
 */
public class NativeAdsManager {
    private static class SingletonHolder {
        private static NativeAdsManager instance = new NativeAdsManager();
    }

    public static NativeAdsManager getInstance() {
        return SingletonHolder.instance;
    }

    public boolean showAd(Context context, int adKey, int adCategory) {
        // Loads without attaching a listener.
        return showAdWithListener(context, adKey, null, adCategory);
    }

    // category 0 loads nothing
    public boolean showAdWithListener(Context context, int adKey, AdsListener listener, int adCategory) {
        boolean ret = false;
        AdsBase ad;
        // Category 0 loads nothing and returns false; 1 and any other value, such as 2, use the
        // native controller.
        if (adCategory == 0) {
            ad = null;
        } else if(adCategory == 1) {
            ad = AdsCache.getInstance().getOrCreate(context, NativeAdController.class, adKey);
        } else {
            ad = AdsCache.getInstance().getOrCreate(context, NativeAdController.class, adKey);
        }
        if (ad != null) {
            // True means a load was started, not that an ad is ready to render.
            if (ad.isReady() || AdInserter.isTimeExpired(ad.getTimestamp())) {
                ad.setListener(listener);
                ad.load(context);
                ret = true;
            }
        }
        return ret;
    }

    public boolean renderAd(int adKey, int layoutId, ViewGroup container){
        boolean ret = false;
        AdsBase ad = AdsCache.getInstance().getAd(adKey);
        if (ad != null) {
            if (ad.canShow()) {
                // Playback pauses only after render is called; false means nothing was cached or
                // canShow did not hold, and render is not called on the container.
                ad.render(layoutId, container);
                PlayController.pausePlaybackForAd();
                ret = true;
            }
        }
        return ret;
    }

    public boolean consumeAd(int adKey) {
        boolean ret = false;
        AdsBase ad = AdsCache.getInstance().getAd(adKey);
        if (ad != null) {
            // Only an ad that isReady, meaning invalid or already shown, is removed; it is not
            // released and its listener stays set.
            if (ad.isReady()) {
                AdsCache.getInstance().removeAd(ad);
                ret = true;
            }
        }
        return ret;
    }

    public boolean dismissAd(int adKey) {
        boolean ret = false;
        AdsBase ad = AdsCache.getInstance().removeAdById(adKey);
        if (ad != null) {
            // The listener is cleared before release so the caller is detached from the released
            // ad.
            ad.setListener(null);
            ad.release();
            ret = true;
        }
        return ret;
    }

    public AdsBase getAd(int adKey) {
        return AdsCache.getInstance().getAd(adKey);
    }
}
