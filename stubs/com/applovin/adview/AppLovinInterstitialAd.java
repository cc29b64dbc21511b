// Stand-in for the AppLovin SDK: the interstitial, ready whenever the SDK is initialised.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static boolean isAdReadyToDisplay(Context context) { return AppLovinSdk.isInitialized(); }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
