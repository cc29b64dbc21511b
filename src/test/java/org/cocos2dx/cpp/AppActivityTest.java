/*
 * Tests what the game activity and its application set up: configuration and services at
 * application creation, network SDKs through the activity lifecycle, and back-button and
 * activity-result forwarding.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.jalvenex.AppSerenityCocos2dxj.AppSerenity;
import com.jalvenex.AppSerenityCocos2dxj.AppTestCase;
import com.jalvenex.AppSerenityCocos2dxj.Config;
import com.jalvenex.AppSerenityCocos2dxj.AdnetChartboost;
import com.onesignal.OneSignal;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppActivityTest extends AppTestCase {
    @Test
    public void appStartReadsConfigAndStartsServices() {
        // Everything checked before startApp runs with no activity, so it comes from application
        // creation alone.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertEquals("http://127.0.0.1:8765/settings", Config.Sync_url);
        assertEquals(50, Config.Admob_banner_size.getHeight());
        assertTrue(Config.Applovin_isEnabled);
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(analytics.getTracker(Config.GoogleAnalytics_appId_global));
        assertNotNull(analytics.getTracker(Config.GoogleAnalytics_appId));
        // Uncaught exceptions are routed to Google Analytics' ExceptionReporter.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter);
        assertTrue(OneSignal.isStarted());
        startApp(); // waits for the settings that Sync downloads
    }

    @Test
    public void gameScreenLifecycleReachesNetworks() {
        AppActivity activity = startApp();
        // After start, the activity is AppSerenity's current one, the SDKs are initialized and
        // Chartboost's Quit interstitial is cached.
        assertSame(activity, AppSerenity.activity());
        assertTrue(AppLovinSdk.isInitialized());
        assertTrue(FacebookSdk.isInitialized());
        assertNotNull(UnityAds.getListener());
        assertNotNull(Chartboost.getDelegate());
        assertTrue(Chartboost.hasInterstitial("Quit"));
        assertTrue(AppEventsLogger.isActivated());
        // Pausing alone deactivates Facebook app-event logging.
        _controller.pause();
        assertFalse(AppEventsLogger.isActivated());
        _controller.stop().destroy();
        // Cleared so the @After hook does not destroy the activity again; AppSerenity then holds
        // no activity.
        _controller = null;
        assertNull(AppSerenity.activity());
    }

    @Test
    public void backButtonClosesChartboostAdFirst() {
        AppActivity activity = startApp();
        assertTrue(AdnetChartboost.showInterstitial());
        // The first back press closes the Chartboost ad and does not finish the activity; the
        // second press finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityResultReachesFacebook() {
        AppActivity activity = startApp();
        // The request code reaches Facebook's CallbackManager.
        shadowOf(activity).callOnActivityResult(4321, 0, null);
        assertEquals(4321, CallbackManager.Factory.getLastRequestCode());
    }
}
