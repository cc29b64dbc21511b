/*
 * Tests rewarded-video playback through doAction, counting the game's completion and failure
 * callbacks with ShadowAdRewardedVideo.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Test;

public class AdRewardedVideoTest extends AppTestCase {
    @Test
    public void videoPlaysAndTheGameHearsItCompleted() {
        startApp();
        assertTrue(AdRewardedVideo.doAction("is-ready"));
        assertTrue(AdRewardedVideo.doAction("play"));
        idle();
        assertEquals(1, ShadowAdRewardedVideo.completed);
        // The synced queue is APPLOVIN then UNITY_ADS, so removing APPLOVIN sends the next play to
        // Unity Ads.
        AdRewardedVideo.networksIdsQueue.remove(AdNetwork.APPLOVIN);
        assertTrue(AdRewardedVideo.doAction("play"));
        idle();
        assertEquals(2, ShadowAdRewardedVideo.completed);
        // The stop command returns false here, after both plays.
        assertFalse(AdRewardedVideo.doAction("stop"));
    }

    @Test
    public void rejectedRewardOrSkippedVideoFails() {
        startApp();
        assertTrue(AdRewardedVideo.doAction("play"));
        // A rejected reward followed by hiding the ad counts as a failure, as does a skipped Unity
        // Ads video; neither counts as completed.
        AdnetApplovin._myIncent.getRewardListener().userRewardRejected(null, null);
        AdnetApplovin._myIncent.getDisplayListener().adHidden(null);
        assertEquals(1, ShadowAdRewardedVideo.failed);
        AdRewardedVideo.networksIdsQueue.remove(AdNetwork.APPLOVIN);
        assertTrue(AdRewardedVideo.doAction("play"));
        UnityAds.getListener().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals(2, ShadowAdRewardedVideo.failed);
        assertEquals(0, ShadowAdRewardedVideo.completed);
    }
}
