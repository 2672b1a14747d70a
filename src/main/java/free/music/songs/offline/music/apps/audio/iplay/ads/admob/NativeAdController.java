/*
 * Wraps an AdMob unified native ad in the AdsBase lifecycle. load builds an AdLoader for params[2]
 * and requests one ad, but only while AdEnabler allows ads; the loaded callback keeps the ad, and
 * the listener callbacks update invalid and forward events. render inflates the SDK's native ad
 * view, nests the caller's layout inside it, fills the asset views through populateAdView and
 * swaps the result into the container. release destroys the held ad, so canShow turns false until
 * the next load.
 */
package free.music.songs.offline.music.apps.audio.iplay.ads.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.music.lite.common.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.ads.AdEnabler;
import free.music.songs.offline.music.apps.audio.iplay.ads.b.AdsBase;

import java.util.List;

/**
 * admob加载原生广告
 */
public class NativeAdController extends AdsBase {

    /**
     * Kept as a field so the loaded callback can ask whether the loader is still busy.
     */
    private AdLoader adLoader;
    private UnifiedNativeAd nativeAd;

    @Override
    public void load(Context context) {
        super.load(context);
        // With ads disabled, nothing is requested and any ad held from an earlier load is left as
        // it is.
        if (!AdEnabler.isAdsEnabled()) {
            return;
        }
        if (params == null) {
            return;
        }

        try {
            // A native ad loader is used to load and return native ads.
            AdLoader.Builder builder = new AdLoader.Builder(context, params[2]);
            adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // Called when a native ad is loaded successfully.
                    nativeAd = ad;
                    timestamp = System.currentTimeMillis();

                    // The SDK can deliver ads while still loading more. listener.onAdLoaded fires
                    // only once the loader is idle, though nativeAd and timestamp are updated on
                    // every delivery.
                    if (!adLoader.isLoading()) {
                        invalid = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    Logger.log("auto_ads", tag + " native_ad_ids: onAdLoaded");
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Called when a native ad request failed.
                    invalid = true;
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                    Logger.log("auto_ads", tag + " native_ad_ids: onAdFailed");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    Logger.log("auto_ads", tag + " native_ad_ids: onAdClicked");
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
                    Logger.log("auto_ads", tag + " native_ad_ids: onAdClosed");
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()
                    // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    .build()).build();

            // Dispatches a single request; results arrive later on the callbacks above.
            adLoader.loadAd(new AdRequest.Builder().build());

            // Set before any callback, so after a first load canShow stays false only because
            // nativeAd is still null until an ad arrives.
            invalid = false;
            Logger.log("auto_ads", tag + " native_ad_ids: preLoadAd");
        } catch (IllegalArgumentException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public boolean canShow() {
        // Needs both a delivered ad and no later failure; after release, both conditions fail.
        return nativeAd != null && !invalid;
    }

    @Override
    public void render(int nativeAdsLayout, ViewGroup container) {
        // nativeAdsLayout is the caller's layout resource. It is inflated inside the SDK's
        // UnifiedNativeAdView so the SDK can track clicks and impressions on it.
        super.render(nativeAdsLayout, container);
        try {
            if (nativeAd != null) {
                LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
                        .inflate(R.layout.ads_admob_native_view, container, false);
                // Inflated with adView as parent only for layout params; attachToRoot is false, so
                // the view is added explicitly on the next line.
                View layout = inflater.inflate(nativeAdsLayout, adView, false);
                adView.addView(layout);
                populateAdView(nativeAd, adView);
                // Clearing first keeps one ad per container when render is called repeatedly.
                container.removeAllViews();
                container.addView(adView);
            }

            // Runs even when nativeAd is null, so shown can be true with nothing rendered.
            shown = true;
            Logger.log("auto_ads", tag + " native_ad_ids: show");

            // These ids are looked up after the container's children were replaced, so they must
            // come from the caller's layout or the SDK wrapper layout.
            final ViewGroup nativeContainer = (ViewGroup) container.findViewById(R.id.native_lib_ads_container);
            final Button actionText = (Button) container.findViewById(R.id.native_ads_action_text);
            if (nativeContainer != null) {
                // Taps anywhere on the ad container are forwarded to the registered call-to-action
                // button, so they reach the SDK as ad clicks.
                nativeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionText != null) {
                            actionText.performClick();
                            Logger.log("auto_ads", tag + " container click");
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void release() {
        super.release();
        if (nativeAd != null) {
            // The ad is destroyed before its click listener is cleared, and the field is nulled so
            // canShow and render see no ad.
            nativeAd.destroy();
            nativeAd.setUnconfirmedClickListener(null);
            nativeAd = null;
        }

        shown = false;
        invalid = true;
        Logger.log("auto_ads", tag + " native_ad_ids: destroy");
    }

    /**
     * Registers each asset view with the ad view, then copies the ad's text, icon and first image
     * into those views. Missing views are skipped, as are a null icon and an empty image list.
     * setNativeAd comes last, so every asset view is registered before the ad is bound.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.native_ads_title_text));
        adView.setImageView(adView.findViewById(R.id.native_ads_cover_img));
        adView.setBodyView(adView.findViewById(R.id.native_ads_content_text));
        adView.setCallToActionView(adView.findViewById(R.id.native_ads_action_text));
        adView.setIconView(adView.findViewById(R.id.native_ads_icon));

        TextView headlineView = (TextView) adView.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
        }

        TextView bodyView = (TextView) adView.getBodyView();
        if (bodyView != null) {
            bodyView.setText(nativeAd.getBody());
        }

        Button actionButton = (Button) adView.getCallToActionView();
        if (actionButton != null) {
            actionButton.setText(nativeAd.getCallToAction());
        }

        ImageView iconView = (ImageView) adView.getIconView();
        if (iconView != null && nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown; an ad with no images leaves the cover view as it was
        // inflated.
        if (images.size() > 0) {
            ImageView imageView = (ImageView) adView.getImageView();
            if (imageView != null) {
                imageView.setImageDrawable(images.get(0).getDrawable());
            }
        }


        // FB的广告贴adchoice
        if (nativeAd.getMediationAdapterClassName() != null && nativeAd.getMediationAdapterClassName().toString().equals("com.google.ads.mediation.facebook.FacebookAdapter")) {
            // The AdChoices view is added only for ads served through the mediation adapter named
            // in the check, inside a frame whose id the layout must provide.
            FrameLayout choicesView = adView.findViewById(R.id.native_ads_flag_img_fb);
            if (choicesView != null) {
                AdChoicesView adChoicesView = new AdChoicesView(adView.getContext());
                choicesView.addView(adChoicesView);
            }
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
