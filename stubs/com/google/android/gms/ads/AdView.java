// Stand-in for the Google Mobile Ads SDK: a banner view that always loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String _adUnitId;
    private AdSize _adSize;
    private AdListener _adListener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { _adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { _adSize = adSize; }
    public void setAdListener(AdListener adListener) { _adListener = adListener; }
    public AdListener getAdListener() { return _adListener; }

    // The load succeeds; the listener hears it on the main looper, as from the SDK's thread.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (_adListener != null) _adListener.onAdLoaded();
            }
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() {}
}
