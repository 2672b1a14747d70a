/*
 * Stand-in for Google Mobile Ads (AdMob) AdLoader: a plain stand-in, no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads; with this stand-in every load ends in the ad listener's
 * onAdFailedToLoad(ERROR_CODE_NO_FILL) and the native-ad listener is never called.
 */
public class AdLoader {

    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        NoFill.post(new NoFill.Target() {
            @Override
            public AdListener listener() {
                loading = false;
                return adListener;
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
