/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener: a plain stand-in for the
 * attribution service.
 */
package com.appsflyer;

import java.util.Map;

/**
 * Attribution callbacks. With this stand-in none of them is ever called: no conversion data
 * arrives.
 */
public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
