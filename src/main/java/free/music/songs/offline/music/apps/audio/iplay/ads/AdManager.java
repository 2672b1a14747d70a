/*
 * Initializes the Mobile Ads SDK and asks InnerAdsManager to fetch ads at random, each with a
 * probability read from preferences. The listener passed to showAd displays the slot once it loads
 * and dismisses it when it closes, both keyed by the same slot value. The static searchAdPending
 * flag gates retrySearchInterstitial, and loadSearchInterstitial clears it when it decides to
 * show.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads;

import android.content.Context;

import com.free.music.lite.common.log.Logger;
import com.google.android.gms.ads.MobileAds;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.ads.c.InnerAdsManager;
import free.music.songs.offline.music.apps.audio.iplay.helper.AppContextHolder;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;

public class AdManager {

    /**
     * Shared by all callers; retrySearchInterstitial returns at once while it is false.
     */
    public static boolean searchAdPending;

    private static final String tag = "b";

    AdManager() {
    }

    /**
     * Lazy holder idiom: the instance is built when SingletonHolder is first touched, and JVM
     * class initialization serializes that step.
     */
    public static AdManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AdManager instance = new AdManager();
    }

    public void initialize(Context context) {
        Logger.log("auto_ads", "initAdds");
        MobileAds.initialize(context,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

    public void loadAdWithRate(final Context context, String rateKey, final int position) {
        // The stored float is a probability. Math.random is in [0, 1), so 0 (the default) never
        // shows, 1 always shows, and 0.25 shows about one call in four.
        double rate = PrefsUtils.getFloat(rateKey, 0.0F);
        boolean show = Math.random() < rate;
        if (show) {
            // position is the slot key handed to showAd, displayAd and dismissAd alike, so all
            // three refer to the same ad.
            InnerAdsManager.getInstance().showAd(AppContextHolder.getAppContext(),
                    position,
                    new AdsBase.AdsListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            InnerAdsManager.getInstance().displayAd(position);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            InnerAdsManager.getInstance().dismissAd(position);
                        }
                    },
                    1);
        }
    }

    public void loadSearchInterstitial(final Context context) {
        double rate = PrefsUtils.getFloat("search_inner_times_rate", 0.0F);
        boolean show = Math.random() < rate;
        if (show) {
            // Cleared before requesting, so a later retrySearchInterstitial does nothing until
            // something sets the flag back to true.
            AdManager.searchAdPending = false;
            InnerAdsManager.getInstance().showAd(AppContextHolder.getAppContext(),
                    R.array.search_intervatial_ad_ids,
                    new AdsBase.AdsListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            InnerAdsManager.getInstance().displayAd(R.array.search_intervatial_ad_ids);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            InnerAdsManager.getInstance().dismissAd(R.array.search_intervatial_ad_ids);
                        }
                    },
                    1);
        }
    }

    public void retrySearchInterstitial(final Context context) {
        // Only a pending search ad is retried; the same probability and listener as
        // loadSearchInterstitial then apply, and the flag is left unchanged.
        if (!AdManager.searchAdPending) {
            return;
        }
        double rate = PrefsUtils.getFloat("search_inner_times_rate", 0.0F);
        boolean show = Math.random() < rate;
        if (show) {
            InnerAdsManager.getInstance().showAd(AppContextHolder.getAppContext(),
                    R.array.search_intervatial_ad_ids,
                    new AdsBase.AdsListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            InnerAdsManager.getInstance().displayAd(R.array.search_intervatial_ad_ids);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            InnerAdsManager.getInstance().dismissAd(R.array.search_intervatial_ad_ids);
                        }
                    },
                    1);
        }
    }
}
