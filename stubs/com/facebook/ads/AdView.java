// Stand-in for the Facebook Audience Network SDK: a banner view that always loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener _adListener;

    public AdView(Context context, String placementId, AdSize adSize) { super(context); }

    public void setAdListener(AdListener adListener) { _adListener = adListener; }
    public AdListener getAdListener() { return _adListener; }

    // The load succeeds; the listener hears it on the main looper, as from the SDK's thread.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (_adListener != null) _adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {}
}
