/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib: a plain stand-in for the attribution service.
 */
package com.appsflyer;

import android.app.Application;

/**
 * Takes the app's set-up calls and reports nothing: no install is attributed, so the conversion
 * listener is never called.
 */
public class AppsFlyerLib {

    private static AppsFlyerLib instance;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener) {
        return this;
    }

    public void startTracking(Application application) {
    }
}
