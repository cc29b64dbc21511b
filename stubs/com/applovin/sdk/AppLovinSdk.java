// Stand-in for the AppLovin SDK: once initialised, its interstitial is always loaded.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk _instance = null;
    private static boolean _isInitialized = false;

    public static void initializeSdk(Context context) { _isInitialized = true; }

    public static boolean isInitialized() { return _isInitialized; }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (_instance == null) _instance = new AppLovinSdk();
        return _instance;
    }
}
