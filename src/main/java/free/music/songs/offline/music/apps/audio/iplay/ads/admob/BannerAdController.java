/*
 * Wraps an AdMob banner in the AdsBase lifecycle. load builds an AdView and starts a request; the
 * SDK callbacks update invalid and timestamp and forward events to listener. bindView puts the
 * view into a container, and release tears it down. canShow reads the invalid flag that load and
 * the callbacks maintain.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.free.music.lite.common.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;

/**
 * admob加载banner广告
 */
public class BannerAdController extends AdsBase {

    private AdView adView;

    @Override
    public void load(Context context) {
        super.load(context);
        // params[2] supplies the ad unit id, so with params null there is nothing to request.
        if (params == null) {
            return;
        }

        try {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(params[2]);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    invalid = false;
                    // timestamp marks when the current banner arrived.
                    timestamp = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    Logger.log("auto_ads", tag + " banner_ad_ids: onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed request makes canShow false until the next load or a later success.
                    invalid = true;
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                    Logger.log("auto_ads", tag + " banner_ad_ids: onAdFailed");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    Logger.log("auto_ads", tag + " banner_ad_ids: onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onAdShown();
                    }
                    Logger.log("auto_ads", tag + " banner_ad_ids: onAdImpression");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    Logger.log("auto_ads", tag + " banner_ad_ids: onAdClosed");
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // Set right after loadAd returns and before any callback, so canShow is already true
            // while the request is in flight; the failure callback flips it back.
            invalid = false;
            Logger.log("auto_ads", tag + " banner_ad_ids: preLoadAd");
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public boolean canShow() {
        return adView != null && !invalid;
    }

    @Override
    public void bindView(ViewGroup container) {
        super.bindView(container);
        if (adView != null) {
            // Existing children are removed so the container holds only this banner; shown becomes
            // true even when adView is null.
            container.removeAllViews();
            container.addView(adView);

        }

        shown = true;
        Logger.log("auto_ads", tag + " banner_ad_ids: show");
    }

    @Override
    public void release() {
        super.release();
        if (adView != null) {
            // The view is destroyed before its listener is detached and the field cleared; invalid
            // then stays true, so canShow is false until load runs again.
            adView.destroy();
            adView.setAdListener(null);
            adView = null;
        }
        shown = false;
        invalid = true;
        Logger.log("auto_ads", tag + " banner_ad_ids: destroy");
    }

}
