/*
 * Stand-in for Google Mobile Ads (AdMob) MobileAds: a plain stand-in, no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Nothing to set up: there is no ad service behind this stand-in.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
