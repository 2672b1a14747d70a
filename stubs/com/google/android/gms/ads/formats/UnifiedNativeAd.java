/*
 * Stand-in for Google Mobile Ads (AdMob) formats.UnifiedNativeAd: a plain stand-in, no ad is
 * ever served (no instance of it ever exists; the loaded-listener is never called).
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    public abstract String getMediationAdapterClassName();

    public abstract void setUnconfirmedClickListener(UnconfirmedClickListener listener);

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface UnconfirmedClickListener {

        void onUnconfirmedClickReceived(String assetName);

        void onUnconfirmedClickCancelled();
    }
}
