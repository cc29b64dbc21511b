/*
 * Connects the Chartboost SDK to the app's activity lifecycle and to the interstitial and
 * exit-interstitial flows. onCreate starts the SDK only when both the app id and the signature are
 * configured, and the private _isLaunched flag it sets turns every other lifecycle forward into a
 * no-op otherwise. Ordinary interstitials use the "Default" location and exit interstitials the
 * "Quit" location. The delegate installed in onStart watches the "Quit" location and calls
 * AdInterAppExit when that ad is clicked or closed.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

// ------------------------------------------------------------------------------

public class AdnetChartboost extends Core  {
    static protected String TAG = "AdnetChartboost";
    static private boolean _isLaunched = false;

    // ---------------------------------------------------------------
    // Implement AppSerenity events

    public static void onCreate() {
        // Both values are required together; if either is null the network stays unlaunched.
        if ((Config.Chartboost_appId == null) || (Config.Chartboost_signature == null)) return;

        try {
            Chartboost.startWithAppId(AppSerenity.activity(), Config.Chartboost_appId, Config.Chartboost_signature);
            Chartboost.onCreate(AppSerenity.activity());
            _isLaunched = true;
        } catch (Exception ignored) {}
    }

    public static void onStart() {
        if (!_isLaunched) return;

        try {
            Chartboost.onStart(AppSerenity.activity());
            // Each onStart installs a new delegate in place of the previous one; the super calls
            // keep the delegate's default handling.
            Chartboost.setDelegate(new ChartboostDelegate() {
                @Override
                public void didClickInterstitial(String location) {
                    super.didClickInterstitial(location);

                    // Only the exit location triggers app exit; a click on a "Default"
                    // interstitial does nothing extra here.
                    if (location.equals("Quit")) {
                        // * Exit with a delay after the exit ad is clicked
                        AdInterAppExit.doAppExit(3000);
                    }
                }

                @Override
                public void didCloseInterstitial(String location) {
                    super.didCloseInterstitial(location);
                    // Closing the exit ad exits at once, while a click goes through the delayed
                    // exit above.
                    if (location.equals("Quit")) {
                        AdInterAppExit.doAppExit();
                    }
                }
            });

            // Both locations are requested up front because the readiness checks call
            // hasInterstitial for exactly these names.
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheInterstitial("Quit");
        } catch (Exception ignored) {}
    }

    public static void onResume() {
        if (!_isLaunched) return;

        try {
            Chartboost.onResume(AppSerenity.activity());
        } catch (Exception ignored) {}
    }

    public static void onPause() {
        if (!_isLaunched) return;

        try {
            Chartboost.onPause(AppSerenity.activity());
        } catch (Exception ignored) {}
    }

    public static void onStop() {
        if (!_isLaunched) return;

        try {
            Chartboost.onStop(AppSerenity.activity());
        } catch (Exception ignored) {}
    }

    public static void onDestroy() {
        if (!_isLaunched) return;

        try {
            Chartboost.onDestroy(AppSerenity.activity());
        } catch (Exception ignored) {}
    }

    public static boolean onBackPressed() {
        if (!_isLaunched) return false;

        // Returns true when Chartboost has consumed the back press
        try {
            return Chartboost.onBackPressed();
        } catch (Exception ignored) {}

        // Reached when the SDK call throws; the back press is then left to the caller.
        return false;
    }

    // ---------------------------------------------------------------
    // Implement AdInterstitial events

    public static void interstitialActivateOnSyncComplete() {

    }

    public static void interappexitActivateOnSyncComplete() {

    }

    /**
     * The zone name is the Chartboost location; the two public pairs differ only in which location
     * they use.
     */
    public static boolean isInterstitialReady() { return _isInterstitialReady("Default"); }
    public static boolean showInterstitial() { return _showInterstitial("Default"); }
    public static boolean isInterAppExitReady() { return _isInterstitialReady("Quit"); }
    public static boolean showInterAppExitAndExit() { return _showInterstitial("Quit"); }

    public static boolean _isInterstitialReady(String zoneNameId) {
        boolean result = false;

        if (!_isLaunched) return result;

        try {
            result = Chartboost.hasInterstitial(zoneNameId);
        } catch (Exception ignored) {}

        return result;
    }

    public static boolean _showInterstitial(String zoneNameId) {
        boolean result = false;

        try {
            // Readiness is checked first, so showing returns false when the location has nothing
            // cached or the SDK is not launched.
            if (_isInterstitialReady(zoneNameId)) {
                Chartboost.showInterstitial(zoneNameId);
                result = true;
            }
        } catch (Exception ignored) {}

        return result;
    }

}

// ------------------------------------------------------------------------------
