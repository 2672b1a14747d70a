/*
 * Wraps an AdMob interstitial in the AdsBase lifecycle. load creates and requests the ad unless a
 * shared cooldown is still running, show displays it only when the SDK reports it loaded, and
 * release detaches it. The callbacks update invalid and timestamp and forward events to listener.
 * A click finishes the application's ad activities, and a close sends an action to PlayService.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.admob;

import android.content.Context;

import com.free.music.lite.common.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;
import free.music.songs.offline.music.apps.audio.iplay.application.LiteMusicApplication;
import free.music.songs.offline.music.apps.audio.iplay.helper.PrefsUtils;
import free.music.songs.offline.music.apps.audio.iplay.service.PlayService;

/**
 * admob加载插屏广告
 */
public class InterstitialAdController extends AdsBase {

    private InterstitialAd interstitialAd;
    /**
     * Static, so one show starts the cooldown for every interstitial instance; only show writes
     * it.
     */
    public static long lastShownTime;

    @Override
    public boolean canShow() {
        // Unlike the other formats, this relies on the SDK's loaded state rather than on invalid.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void load(final Context context) {
        super.load(context);
        if (params == null) {
            return;
        }

        // The cooldown is in seconds, read from preferences, with 15 as the default. With 15, a
        // load 10 s after the last show returns early and leaves any previous interstitialAd in
        // place; at 15 s or later it proceeds.
        float with = PrefsUtils.getFloat("FREEZE_TIME_ALL_INNER", 15.0F);
        if (System.currentTimeMillis() - lastShownTime < with * 1000f) {
            // 距上次展示仍在冷却时间内
            return;
        }

        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(params[2]);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    invalid = false;
                    timestamp = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    Logger.log("auto_ads", tag + " inner_ad_ids: onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    invalid = true;
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                    Logger.log("auto_ads", tag + " inner_ad_ids: onAdFailed" + i);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }

                    LiteMusicApplication.getInstance().finishAdActivities();

                    Logger.log("auto_ads", tag + " inner_ad_ids: onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onAdClosed();
                    }

                    // Notifies PlayService through sendAction with the close action string, using
                    // the context that was given to load.
                    PlayService.sendAction(context, "online.oflline.music.player.local.player.INNER_ADS_CLOSED");

                    Logger.log("auto_ads", tag + " inner_ad_ids: onAdClosed");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onAdShown();
                    }

                    Logger.log("auto_ads", tag + " inner_ad_ids: onAdImpression");
                }
            });

            // Marked valid before the request completes; canShow ignores this flag, so it only
            // matters to code that reads invalid directly.
            invalid = false;
            Logger.log("auto_ads", tag + " inner_ad_ids: preLoadAd");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public void show() {
        super.show();
        // Shows only a loaded ad. Calling earlier does nothing, leaves shown unchanged and does
        // not restart the cooldown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();

            shown = true;
            lastShownTime = System.currentTimeMillis();
            Logger.log("auto_ads", tag + " inner_ad_ids: show");
        }
    }

    @Override
    public void release() {
        super.release();
        if (interstitialAd != null) {
            // The listener is detached so late SDK callbacks no longer reach this controller or
            // its listener; no destroy call is made for interstitials.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        shown = false;
        invalid = true;
        Logger.log("auto_ads", tag + " inner_ad_ids: destroy");
    }

}
