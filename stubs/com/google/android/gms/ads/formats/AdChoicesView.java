/*
 * Stand-in for Google Mobile Ads (AdMob) formats.AdChoicesView: a plain stand-in, no ad is ever
 * served.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
    }
}
