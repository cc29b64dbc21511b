/*
 * Tests how AdInterstitial picks a network and how it gates shows by time since launch and since
 * the last shown ad, unless the ignore flag is passed to isReady or showAd.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;

import java.util.Arrays;

public class AdInterstitialTest extends AppTestCase {
    @Test
    public void firstReadyNetworkInQueueOrderShows() {
        startApp();
        AdInterstitial.networksIdsQueue.clear();
        AdInterstitial.networksIdsQueue.addAll(Arrays.asList(AdNetwork.CHARTBOOST, AdNetwork.FACEBOOK));
        assertTrue(AdInterstitial.isReady(false));
        // Chartboost is first, so its Default interstitial is used while Facebook's stays ready.
        // The timeout since that show then blocks isReady(false), and showAd(true) bypasses it to
        // use Facebook.
        assertTrue(AdInterstitial.showAd(false));
        assertFalse(Chartboost.hasInterstitial("Default"));
        assertTrue(AdnetFacebook.isInterstitialReady());
        assertFalse(AdInterstitial.isReady(false));
        assertTrue(AdInterstitial.showAd(true));
        assertFalse(AdnetFacebook.isInterstitialReady());
    }

    @Test
    public void sleepAndTimeoutGateUnlessIgnored() {
        startApp();
        int now = AdInterstitial.getTsNow();
        AdInterstitial.INTERSTITIAL_SLEEP = 60;
        // With a sleep of 60, a launch 59 seconds ago blocks and one 60 seconds ago allows, so
        // both limits count as reached at equality; the timeout check below has the same edge.
        AdInterstitial.tsLaunched = now - 59;
        assertFalse(AdInterstitial.isReady(false));
        assertFalse(AdInterstitial.showAd(false));
        assertTrue(AdInterstitial.isReady(true));
        AdInterstitial.tsLaunched = now - 60;
        assertTrue(AdInterstitial.isReady(false));
        AdInterstitial.tsLastAdShowed = now - AdInterstitial.INTERSTITIAL_TIMEOUT + 1;
        assertFalse(AdInterstitial.isReady(false));
        AdInterstitial.tsLastAdShowed = now - AdInterstitial.INTERSTITIAL_TIMEOUT;
        assertTrue(AdInterstitial.isReady(false));
    }

    @Test
    public void failedShowKeepsTheTimeout() {
        startApp();
        AdInterstitial.networksIdsQueue.clear();
        assertFalse(AdInterstitial.showAd(false));
        // A show that finds no network leaves tsLastAdShowed at 0.
        assertEquals(0, AdInterstitial.tsLastAdShowed);
        assertFalse(AdInterstitial.isReady(true));
    }
}
