// Stand-in for the Facebook Audience Network SDK: an interstitial that always loads, is shown,
// closed by the user, and used up until loaded again.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike Audience Network, the placement id goes unused and loadAd never fails or fetches
 * anything. show puts nothing on screen; the listener hears displayed, then dismissed at once.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener _adListener;
    private boolean _isLoaded = false;

    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener adListener) { _adListener = adListener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                _isLoaded = true;
                if (_adListener != null) _adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() { return _isLoaded; }

    public boolean show() {
        if (!_isLoaded) return false;
        _isLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (_adListener == null) return;
                _adListener.onInterstitialDisplayed(InterstitialAd.this);
                _adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {}
}
