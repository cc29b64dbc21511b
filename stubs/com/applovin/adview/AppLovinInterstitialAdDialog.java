// Stand-in for the AppLovin SDK: shows the interstitial, which the user then closes.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Unlike AppLovin, show displays nothing: a set listener hears adDisplayed, then adHidden at once,
 * on the main looper.
 */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener _adDisplayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { _adDisplayListener = listener; }

    public boolean isAdReadyToDisplay() { return AppLovinSdk.isInitialized(); }

    public void show() {
        final AppLovinAdDisplayListener listener = _adDisplayListener;
        final AppLovinAd ad = new AppLovinAd() {};
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.adDisplayed(ad);
                listener.adHidden(ad);
            }
        });
    }
}
