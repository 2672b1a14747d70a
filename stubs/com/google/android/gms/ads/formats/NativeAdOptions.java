/*
 * Stand-in for Google Mobile Ads (AdMob) formats.NativeAdOptions: a plain stand-in, no ad is
 * ever served.
 */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
