/*
 * Fills static settings from the application manifest's meta-data when the app is created, so ad,
 * analytics and sync code can read plain fields afterwards. onAppCreate must run before any of
 * them is read, because until then each non-final field keeps its initial null or false. Each call
 * re-reads every entry and overwrites the earlier values.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import com.google.android.gms.ads.AdSize;
import com.jalvenex.Utils;

// ------------------------------------------------------------------------------

public class Config extends Core {
    // The fallback for when the package manager fails, so it is not read from it.
    static public final String APP_BUNDLE_ID = "almevo.fruithot";

    // Each value comes from the manifest meta-data entry of the same name; a missing entry leaves
    // it null (Applovin_isEnabled false).
    static public String GoogleAnalytics_appId_global = null;
    static public String GoogleAnalytics_appId = null;
    static public String Admob_banner_appId = null;
    static public AdSize Admob_banner_size = null;
    static public boolean Applovin_isEnabled = false;
    static public String Chartboost_appId = null;
    static public String Chartboost_signature = null;
    static public String Facebook_bannerId = null;
    static public String Facebook_interstitialId = null;
    static public String UnityAds_appId = null;
    static public String Sync_url = null;

    // ---------------------------------------------------------------
    // Implement AppSerenity events

    public static void onAppCreate() {
        GoogleAnalytics_appId_global = metaData("GoogleAnalytics_appId_global");
        GoogleAnalytics_appId = metaData("GoogleAnalytics_appId");
        Admob_banner_appId = metaData("Admob_banner_appId");
        String bannerSize = metaData("Admob_banner_size");
        // The banner size is parsed only when the entry exists; without it the field stays null
        // and parseBannerSizeString is not called.
        Admob_banner_size = (bannerSize != null) ? AdnetAdmob.parseBannerSizeString(bannerSize) : null;
        // Only the exact text true enables AppLovin; a missing entry or any other text gives
        // false, and equals on a constant cannot throw on null.
        Applovin_isEnabled = "true".equals(metaData("Applovin_isEnabled"));
        Chartboost_appId = metaData("Chartboost_appId");
        Chartboost_signature = metaData("Chartboost_signature");
        Facebook_bannerId = metaData("Facebook_bannerId");
        Facebook_interstitialId = metaData("Facebook_interstitialId");
        UnityAds_appId = metaData("UnityAds_appId");
        Sync_url = metaData("Sync_url");
    }

    /**
     * Each call asks Utils for the current entry through AppSerenity's application context, so it
     * depends on that context being available.
     */
    static protected String metaData(String name) {
        return Utils.getMetaDataValue(AppSerenity.appContext(), name);
    }
}

// ------------------------------------------------------------------------------
