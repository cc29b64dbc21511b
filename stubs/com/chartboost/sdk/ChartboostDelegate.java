// Stand-in for the Chartboost SDK: hears a click on or the close of an interstitial.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didClickInterstitial(String location) {}
    public void didCloseInterstitial(String location) {}
}
