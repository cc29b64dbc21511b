/*
 * The settings server starts once per class, the shadow counters are reset before each test, and
 * stopApp tears down whatever _controller holds afterwards. startApp empties all four ad queues
 * first, because waitForSync takes a non-empty rewarded-video queue as the sign that the
 * downloaded settings were applied.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import settingsserver.SettingsServer;

/**
 * The app as Android runs it: Robolectric has created the manifest's Application before each test;
 * startApp() creates, starts and resumes AppActivity and waits for the settings sync. The game's
 * native callbacks are counted by the shadows below.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = { AppTestCase.ShadowAdBanner.class, AppTestCase.ShadowAdRewardedVideo.class })
public abstract class AppTestCase {
    // Null until startApp; tests that destroy the activity themselves set it to null or swap it,
    // so the @After hook does not act twice.
    protected ActivityController<AppActivity> _controller = null;

    @BeforeClass
    static public void startSettingsServer() throws Exception { SettingsServer.start(); }

    @Before
    public void resetGameCallbacks() {
        ShadowAdBanner.loaded = ShadowAdBanner.failed = 0;
        ShadowAdRewardedVideo.completed = ShadowAdRewardedVideo.failed = 0;
    }

    @After
    public void stopApp() {
        if (_controller != null) _controller.pause().stop().destroy();
    }

    protected AppActivity startApp() {
        // The queues are static, so values left by an earlier test would otherwise end the wait at
        // once.
        AdBanner.networksIdsQueue.clear();
        AdInterstitial.networksIdsQueue.clear();
        AdInterAppExit.networksIdsQueue.clear();
        AdRewardedVideo.networksIdsQueue.clear();
        _controller = Robolectric.buildActivity(AppActivity.class).setup();
        waitForSync();
        return _controller.get();
    }

    // Runs the main looper until the downloaded settings are applied
    static protected void waitForSync() {
        // A ten-second real-time limit applies. The short sleep lets the download thread run
        // between passes over the main looper, which delivers its posted result.
        long end = System.currentTimeMillis() + 10000;
        while (AdRewardedVideo.networksIdsQueue.isEmpty() && System.currentTimeMillis() < end) {
            idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) {}
        }
        assertFalse("settings synced", AdRewardedVideo.networksIdsQueue.isEmpty());
        // One more pass runs anything queued while the settings were applied.
        idle();
    }

    static protected void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Implements(AdBanner.class)
    public static class ShadowAdBanner {
        static public int loaded, failed;
        /**
         * These replace AdBanner's and AdRewardedVideo's notification methods, so a test reads
         * counts instead of reaching the game.
         */
        @Implementation protected static void notifyBannerDidLoaded() { loaded++; }
        @Implementation protected static void notifyBannerFailedToLoad() { failed++; }
    }

    @Implements(AdRewardedVideo.class)
    public static class ShadowAdRewardedVideo {
        static public int completed, failed;
        @Implementation protected static void didCompleteRewardedVideo() { completed++; }
        @Implementation protected static void didFailedRewardedVideo() { failed++; }
    }
}
