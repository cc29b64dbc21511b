/*
 * Tests the settings sync end to end against the local settings server. It covers the applied
 * values, waiting for an activity, rejection of bad documents, and manifest entries that are
 * missing.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class SyncTest extends AppTestCase {
    @Test
    public void startedAppSyncsSettingsAndActivatesNetworks() {
        // The -1 values prove that the timeouts below came from the document.
        AdBanner.REFRESH_BANNER_TIMEOUT = AdInterstitial.INTERSTITIAL_SLEEP = AdInterstitial.INTERSTITIAL_TIMEOUT = -1;
        startApp();
        assertEquals(Arrays.asList(AdNetwork.ADMOB, AdNetwork.FACEBOOK), AdBanner.networksIdsQueue);
        assertEquals(Arrays.asList(AdNetwork.APPLOVIN, AdNetwork.CHARTBOOST, AdNetwork.FACEBOOK, AdNetwork.UNITY_ADS), AdInterstitial.networksIdsQueue);
        // AdInterAppExit is expected to get the same queue as AdInterstitial.
        assertEquals(AdInterstitial.networksIdsQueue, AdInterAppExit.networksIdsQueue);
        assertEquals(Arrays.asList(AdNetwork.APPLOVIN, AdNetwork.UNITY_ADS), AdRewardedVideo.networksIdsQueue);
        assertEquals(120, AdBanner.REFRESH_BANNER_TIMEOUT);
        assertEquals(0, AdInterstitial.INTERSTITIAL_SLEEP);
        assertEquals(120, AdInterstitial.INTERSTITIAL_TIMEOUT);
        // doNotificationsOnSyncComplete reached the networks: their ads are built and loaded
        assertTrue(AdnetFacebook.isInterstitialReady());
        assertTrue(AdnetApplovin.isRewardedVideoReady());
    }

    @Test
    public void documentThatArrivesBeforeTheActivityWaitsForItsResume() {
        long end = System.currentTimeMillis() + 10000;
        while (Sync._pendingDocument == null && System.currentTimeMillis() < end) idle();
        assertNotNull(Sync._pendingDocument);
        AdRewardedVideo.networksIdsQueue.clear();
        idle();
        assertTrue(AdRewardedVideo.networksIdsQueue.isEmpty());
        startApp();
        // The resume in startApp applies the document and clears it.
        assertNull(Sync._pendingDocument);
    }

    @Test
    public void unreadableDocumentLeavesTheQueues() {
        startApp();
        // Valid JSON with an unknown network name fails the whole apply, leaving AdBanner at
        // ADMOB, FACEBOOK instead of FACEBOOK; text that is not JSON fails the same way.
        Sync._pendingDocument = "{\"AdBanner\": [\"FACEBOOK\"], \"AdInterstitial\": [\"NO_SUCH_NETWORK\"]}";
        Sync.applyPendingDocument();
        assertEquals(Arrays.asList(AdNetwork.ADMOB, AdNetwork.FACEBOOK), AdBanner.networksIdsQueue);
        Sync._pendingDocument = "not json";
        Sync.applyPendingDocument();
        assertEquals(Arrays.asList(AdNetwork.ADMOB, AdNetwork.FACEBOOK), AdBanner.networksIdsQueue);
    }

    @Test
    public void missingMetaDataEntryLeavesItsValueUnset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Entries are removed from the installed package's meta-data bundle before Config reloads
        // it; entries still present keep their values.
        android.os.Bundle metaData = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        metaData.remove("Admob_banner_size");
        metaData.remove("Applovin_isEnabled");
        metaData.remove("Facebook_bannerId");
        Config.onAppCreate();
        assertNull(Config.Admob_banner_size);
        assertFalse(Config.Applovin_isEnabled);
        assertNull(Config.Facebook_bannerId);
        assertEquals("ca-app-pub-0000000000000000/0000000000", Config.Admob_banner_appId);
    }
}
