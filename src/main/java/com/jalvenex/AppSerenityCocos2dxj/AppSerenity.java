/*
 * Holds the application context and the current activity that the other modules read through
 * appContext and activity, and fans Android lifecycle callbacks out to them. onAppCreate must run
 * before the activity callbacks because it stores the context and starts Config, Analytics,
 * AdInterstitial and Sync. onCreate stores the activity before any ad network starts because each
 * network reads it during setup.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// ------------------------------------------------------------------------------

public class AppSerenity extends Core {
    protected static String TAG = "AppSerenity";

    // * Shared application context and activity

    private static Context _sharedAppContext = null;
    private static Activity _sharedActivity = null;

    public static Context appContext() { return _sharedAppContext; }
    public static Activity activity() { return _sharedActivity; }

    // * Lifecycle callback events

    public static void onAppCreate(Context context) {
        _sharedAppContext = context;

        // Config runs first so the later modules see its values when they read them.
        Config.onAppCreate();
        Analytics.onAppCreate();
        AdInterstitial.onAppCreate();
        Sync.onAppCreate();
    }

    public static void onCreate(Activity activity) {
        _sharedActivity = activity;

        AdnetAdmob.onCreate();
        AdnetApplovin.onCreate();
        AdnetChartboost.onCreate();
        AdnetFacebook.onCreate();
        AdnetUnityAds.onCreate();
    }

    public static void onStart(Activity activity) {
        AdnetChartboost.onStart();
    }

    public static void onResume(Activity activity) {
        Sync.onResume();

        AdnetAdmob.onResume();
        AdnetChartboost.onResume();
        AdnetFacebook.onResume();
    }

    public static void onPause(Activity activity) {
        Sync.onPause();

        AdnetAdmob.onPause();
        AdnetChartboost.onPause();
        AdnetFacebook.onPause();
    }

    public static void onStop(Activity activity) {
        AdnetChartboost.onStop();
    }

    public static void onDestroy(Activity activity) {
        AdnetAdmob.onDestroy();
        AdnetChartboost.onDestroy();
        AdnetFacebook.onDestroy();

        // Cleared only when the destroyed activity is the stored one, so a newer activity already
        // stored by onCreate is kept.
        if (_sharedActivity == activity) {
            _sharedActivity = null;
        }
    }

    // ---------------------------------------------------------------

    public static boolean onBackPressed(Activity activity) {
        // Only Chartboost is asked; true means it consumed the back press.
        return AdnetChartboost.onBackPressed();
    }

    public static boolean onActivityResult(int requestCode, int resultCode,Intent data) {
        return AdnetFacebook.onActivityResult(requestCode, resultCode, data);
    }

}

// ------------------------------------------------------------------------------
