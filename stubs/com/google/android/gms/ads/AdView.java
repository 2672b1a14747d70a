/*
 * Stand-in for Google Mobile Ads (AdMob) AdView: a plain stand-in, no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot that stays empty: loadAd() ends in onAdFailedToLoad(ERROR_CODE_NO_FILL).
 */
public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
                return destroyed ? null : adListener;
            }
        });
    }

    /**
     * A destroyed view reports nothing more.
     */
    public void destroy() {
        destroyed = true;
    }
}
