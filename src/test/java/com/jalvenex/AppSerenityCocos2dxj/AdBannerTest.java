/*
 * Drives AdBanner through its doAction commands on a started app and moves the main looper's clock
 * forward to reach the refresh and retry timers. ShadowAdBanner counts the load and failure
 * notifications instead of calling the game. The @After hook stops requests so that timers left
 * pending do not run into the next test.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

public class AdBannerTest extends AppTestCase {
    @After
    public void stopBanner() { AdBanner.stopRequests(); }

    /**
     * Runs every main-looper task that falls due within the given seconds of simulated time.
     */
    static private void idleFor(int seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

    @Test
    public void bannerShowsRefreshesAndHides() {
        startApp();
        assertTrue(AdBanner.doAction("start-requests-and-show"));
        idle();
        RelativeLayout holder = AdBanner.bannerHolderLayout();
        assertEquals(1, holder.getChildCount());
        View banner = holder.getChildAt(0);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(1, ShadowAdBanner.loaded);
        // With the synced timeout of 120, the banner is unchanged at 119 seconds and replaced at
        // 120, so the refresh fires exactly at the timeout.
        idleFor(AdBanner.REFRESH_BANNER_TIMEOUT - 1);
        assertSame(banner, holder.getChildAt(0));
        idleFor(1);
        assertEquals(1, holder.getChildCount());
        assertNotSame(banner, holder.getChildAt(0));
        assertEquals(2, ShadowAdBanner.loaded);
        assertTrue(AdBanner.doAction("stop-requests-and-hide"));
        assertEquals(0, holder.getChildCount());
        assertEquals(View.GONE, holder.getVisibility());
        idleFor(AdBanner.REFRESH_BANNER_TIMEOUT * 2);
        assertEquals(0, holder.getChildCount());
        // show fails once requests have stopped.
        assertFalse(AdBanner.doAction("show"));
    }

    @Test
    public void noNetworkToStartFailsAndRetriesAfterOneSecond() {
        startApp();
        AdBanner.networksIdsQueue.clear();
        AdBanner.doAction("start-requests-and-show");
        // An empty queue fails at once. The null AdMob id makes the retry one second later fail
        // too, and reloading Config lets the next retry load a banner without a third failure.
        assertEquals(1, ShadowAdBanner.failed);
        Config.Admob_banner_appId = null;
        AdBanner.networksIdsQueue.add(AdNetwork.ADMOB);
        idleFor(1);
        assertEquals(2, ShadowAdBanner.failed);
        Config.onAppCreate();
        idleFor(1);
        assertEquals(1, AdBanner.bannerHolderLayout().getChildCount());
        assertEquals(2, ShadowAdBanner.failed);
    }

    @Test
    public void failedLoadAsksAgainAfterThreeSeconds() {
        startApp();
        AdBanner.networksIdsQueue.remove(AdNetwork.FACEBOOK);
        AdBanner.doAction("start-requests-and-show");
        AdView banner = (AdView) AdBanner.bannerHolderLayout().getChildAt(0);
        // With FACEBOOK removed only ADMOB is left, so the child is an AdView; after a load
        // failure it is kept for 2 seconds and replaced at 3.
        banner.getAdListener().onAdFailedToLoad(3);
        assertEquals(1, ShadowAdBanner.failed);
        idleFor(2);
        assertSame(banner, AdBanner.bannerHolderLayout().getChildAt(0));
        idleFor(1);
        assertNotSame(banner, AdBanner.bannerHolderLayout().getChildAt(0));
    }

    @Test
    public void stopFromTheGameThreadBeforeTheRetryIsScheduledKeepsTheBannerOff() throws Exception {
        startApp();
        AdBanner.networksIdsQueue.clear();
        Thread game = new Thread(() -> {
            // Start and stop both run on another thread before the main looper idles, and the test
            // expects no banner two seconds later even though a network is then added.
            AdBanner.doAction("start-requests-and-show");
            AdBanner.doAction("stop-requests-and-hide");
        });
        game.start();
        game.join();
        AdBanner.networksIdsQueue.add(AdNetwork.ADMOB);
        idleFor(2);
        assertEquals(0, AdBanner.bannerHolderLayout().getChildCount());
    }

    @Test
    public void aRecreatedGameScreenShowsTheNextBanner() {
        startApp();
        AdBanner.doAction("start-requests-and-show");
        idle();
        // After recreation the holder belongs to the new activity, and the next refresh fills it.
        _controller.recreate();
        idleFor(AdBanner.REFRESH_BANNER_TIMEOUT);
        RelativeLayout holder = AdBanner.bannerHolderLayout();
        assertSame(_controller.get(), holder.getContext());
        assertEquals(1, holder.getChildCount());
    }
}
