/*
 * Sets up Google Analytics trackers when the app is created and sends screen views to them. An
 * optional global tracker and a per-app tracker are each created only when their id is configured,
 * and logAppView sends the same screen name to each one that exists. The per-app tracker is also
 * wired into the default uncaught exception handler.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

// ------------------------------------------------------------------------------

public class Analytics extends Core {
    static protected String TAG = "Analytics";

    // ---------------------------------------------------------------
    // Implement AppSerenity events

    public static void onAppCreate() {
        try {
            if (Config.GoogleAnalytics_appId_global != null) {
                _trackerGlobal = GoogleAnalytics.getInstance(AppSerenity.appContext()).
                        newTracker(Config.GoogleAnalytics_appId_global);
                _trackerGlobal.enableAdvertisingIdCollection(true);
            }
        } catch (Exception ignored) { _trackerGlobal = null; }

        try {
            // Without a per-app id the method ends here, so no exception reporter is installed
            // even if the global tracker exists.
            if (Config.GoogleAnalytics_appId == null) return;

            _trackerSingle = GoogleAnalytics.getInstance(AppSerenity.appContext()).
                                    newTracker(Config.GoogleAnalytics_appId);
            _trackerSingle.enableAdvertisingIdCollection(true);
        } catch (Exception ignored) { _trackerSingle = null; return; }

        try {
            // The reporter wraps the current default handler, so crashes are still passed on to it
            // after being reported through the per-app tracker.
            Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                    _trackerSingle,             // Currently used Tracker.
                    Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
                    AppSerenity.appContext());          // Context of the application.
            // Make myHandler the new default uncaught exception handler.
            Thread.setDefaultUncaughtExceptionHandler(myHandler);
        } catch (Exception ignored) {}
    }

    // ---------------------------------------------------------------
    // App actions

    private static Tracker _trackerGlobal = null;
    static private Tracker _trackerSingle = null;

    /**
     * Each tracker keeps the screen name set here, and an app view hit is built and sent for it; a
     * null tracker is skipped.
     */
    public static void logAppView(String pageId) {
        try {
            if (_trackerGlobal != null) {
                _trackerGlobal.setScreenName(pageId);
                _trackerGlobal.send(new HitBuilders.AppViewBuilder().
                        build());
            }

            if (_trackerSingle != null) {
                _trackerSingle.setScreenName(pageId);
                _trackerSingle.send(new HitBuilders.AppViewBuilder().
                        build());
            }
        } catch (Exception ignored) {
        }
    }

}

// ------------------------------------------------------------------------------
