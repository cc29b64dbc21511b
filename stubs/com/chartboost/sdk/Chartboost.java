// Stand-in for the Chartboost SDK: caches interstitials by location; a shown one stays on screen
// until the back button closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike Chartboost, the start and lifecycle calls do nothing, and caching always succeeds on the
 * main looper without loading anything. A shown interstitial reports no click and closes only
 * through onBackPressed.
 */
public class Chartboost {
    private static final Set<String> _cachedLocations = new HashSet<String>();
    private static String _locationOnScreen = null;
    private static ChartboostDelegate _delegate = null;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {}

    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}

    public static void setDelegate(ChartboostDelegate delegate) { _delegate = delegate; }
    public static ChartboostDelegate getDelegate() { return _delegate; }

    public static void cacheInterstitial(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() { _cachedLocations.add(location); }
        });
    }

    public static boolean hasInterstitial(String location) { return _cachedLocations.contains(location); }

    public static void showInterstitial(String location) {
        if (_cachedLocations.remove(location)) _locationOnScreen = location;
    }

    // Closes the interstitial on screen, if any, and says whether it did.
    public static boolean onBackPressed() {
        if (_locationOnScreen == null) return false;
        String location = _locationOnScreen;
        _locationOnScreen = null;
        if (_delegate != null) _delegate.didCloseInterstitial(location);
        return true;
    }
}
