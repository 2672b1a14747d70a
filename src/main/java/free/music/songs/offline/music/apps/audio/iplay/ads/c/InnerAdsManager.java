/*
 * Drives interstitial ads through the shared AdsCache and ties them to playback. showInnerAd
 * starts a load whose close callback removes the ad and resumes playback. displayAd later shows
 * the loaded ad and pauses playback, and dismissAd removes and releases it. A displayAd call made
 * before the ad can show does nothing.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.c;

import android.content.Context;

import free.music.songs.offline.music.apps.audio.iplay.ads.AdInserter;
import free.music.songs.offline.music.apps.audio.iplay.ads.admob.InterstitialAdController;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase.AdsListener;
import free.music.songs.offline.music.apps.audio.iplay.play.PlayController;

public class InnerAdsManager {
    private static class SingletonHolder {
        private static InnerAdsManager instance = new InnerAdsManager();
    }

    public static InnerAdsManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Loads an interstitial whose close callback dismisses it from the cache and then calls
     * PlayController.resumePlaybackAfterAd().
     */
    public void showInnerAd(Context context, int adKey, int adCategory) {
        // The listener captures adKey, so the close callback dismisses the same entry that was
        // loaded.
        showAd(context, adKey, new AdsListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dismissing before resuming means the next showInnerAd with this key creates a
                // fresh controller.
                dismissAd(adKey);
                PlayController.resumePlaybackAfterAd();
            }
        }, adCategory);
    }

    // category 0 loads nothing
    public boolean showAd(Context context, int adKey, AdsListener listener, int adCategory) {
        boolean ret = false;
        AdsBase ad;
        // Category 0 starts nothing and returns false; 1 and any other value, such as 2, both use
        // the interstitial controller.
        if (adCategory == 0) {
            ad = null;
        } else if(adCategory == 1) {
            ad = AdsCache.getInstance().getOrCreate(context, InterstitialAdController.class, adKey);
        } else {
            ad = AdsCache.getInstance().getOrCreate(context, InterstitialAdController.class, adKey);
        }
        if (ad != null) {
            // A load starts only if the cached ad is ready or AdInserter reports its timestamp
            // expired; otherwise the old listener stays in place.
            if (ad.isReady() || AdInserter.isTimeExpired(ad.getTimestamp())) {
                ad.setListener(listener);
                ad.load(context);
                ret = true;
            }
        }
        return ret;
    }

    public void displayAd(int adKey) {
        AdsBase ad = AdsCache.getInstance().getAd(adKey);
        if (ad != null) {
            if (ad.canShow()) {
                ad.show();
                // Playback pauses only after show was called, and only when canShow held.
                PlayController.pausePlaybackForAd();
            }
        }
    }

    public boolean dismissAd(int adKey) {
        boolean ret = false;
        AdsBase ad = AdsCache.getInstance().removeAdById(adKey);
        if (ad != null) {
            ad.setListener(null);
            ad.release();
            ret = true;
        }
        return ret;
    }
}
