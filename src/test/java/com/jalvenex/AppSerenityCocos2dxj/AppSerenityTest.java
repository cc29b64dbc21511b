/*
 * Tests AppSerenity's shared pieces: analytics sent to both trackers, which activity it keeps, and
 * meta-data lookup.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jalvenex.Utils;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppSerenityTest extends AppTestCase {
    @Test
    public void appViewGoesToBothTrackers() {
        // Runs without startApp, relying on the trackers set up at application creation; each
        // tracker gets one hit whose &t is appview and whose &cd is the screen name.
        Analytics.logAppView("menu");
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(AppSerenity.appContext());
        for (String id : new String[] { Config.GoogleAnalytics_appId_global, Config.GoogleAnalytics_appId }) {
            Tracker tracker = analytics.getTracker(id);
            assertEquals(1, tracker.getHits().size());
            assertEquals("menu", tracker.getHits().get(0).get("&cd"));
            assertEquals("appview", tracker.getHits().get(0).get("&t"));
        }
    }

    @Test
    public void olderActivityDestroyedKeepsTheNewer() {
        startApp();
        ActivityController<AppActivity> newer = Robolectric.buildActivity(AppActivity.class).setup();
        // The newer activity is set up before the older one is destroyed, so destroying the older
        // one must not clear the current activity.
        _controller.pause().stop().destroy();
        _controller = newer;
        assertSame(newer.get(), AppSerenity.activity());
    }

    @Test
    public void missingMetaDataKeyGivesNull() {
        assertNull(Utils.getMetaDataValue(AppSerenity.appContext(), "NoSuchKey"));
    }
}
