/*
 * Stand-in for Google Mobile Ads (AdMob) InterstitialAd: a plain stand-in, no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: loadAd() ends in onAdFailedToLoad(ERROR_CODE_NO_FILL), so
 * isLoaded() stays false and show() has nothing to show.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(new NoFill.Target() {
            @Override
            public AdListener listener() {
                return adListener;
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing: no ad is ever loaded.
     */
    public void show() {
    }
}
