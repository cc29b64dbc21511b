// Stand-in for the AppLovin SDK: hears an ad loaded.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
}
