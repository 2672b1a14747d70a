/*
 * Stand-in for Google Mobile Ads (AdMob) formats.NativeAd: a plain stand-in, no ad is ever
 * served (no instance of it ever exists).
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /**
     * An image asset of a native ad.
     */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
