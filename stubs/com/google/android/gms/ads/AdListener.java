/*
 * Stand-in for Google Mobile Ads (AdMob) AdListener: a plain stand-in, no ad is ever served.
 */
package com.google.android.gms.ads;

/**
 * Ad events; overriders pick the ones they need. With this stand-in only onAdFailedToLoad is
 * ever called (with AdRequest.ERROR_CODE_NO_FILL).
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }
}
