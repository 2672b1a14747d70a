/*
 * Part of the stand-in for Google Mobile Ads (AdMob): a plain stand-in, no ad is ever served.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Every ad request ends here: the listener hears onAdFailedToLoad(ERROR_CODE_NO_FILL) on the
 * main thread, as for a request no ad network filled.
 */
final class NoFill {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    interface Target {
        /** The listener at delivery time, or null when it was removed meanwhile. */
        AdListener listener();
    }

    static void post(final Target target) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
