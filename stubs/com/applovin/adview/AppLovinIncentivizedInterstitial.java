// Stand-in for the AppLovin SDK: a rewarded video, ready once preloaded and used up when shown.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private boolean _isLoaded = false;
    private AppLovinAdRewardListener _rewardListener;
    private AppLovinAdDisplayListener _displayListener;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                _isLoaded = true;
                if (listener != null) listener.adReceived(new AppLovinAd() {});
            }
        });
    }

    public boolean isAdReadyToDisplay() { return _isLoaded; }

    // The video plays to its end and the reward is verified, on the main looper. The listeners are
    // kept where a test can reach them.
    public void show(Context context, final AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
        _isLoaded = false;
        _rewardListener = rewardListener;
        _displayListener = displayListener;
        final AppLovinAd ad = new AppLovinAd() {};
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                displayListener.adDisplayed(ad);
                rewardListener.userRewardVerified(ad, new HashMap());
                displayListener.adHidden(ad);
            }
        });
    }

    public AppLovinAdRewardListener getRewardListener() { return _rewardListener; }
    public AppLovinAdDisplayListener getDisplayListener() { return _displayListener; }
}
