/*
 * Connects Unity Ads to the plain video, exit video and rewarded video flows. onCreate initializes
 * the SDK with a listener when an app id is configured. The finish callback of that single
 * listener decides what happens after any video by reading _postPlayAction, which _playVideo sets
 * just before showing. Each public call names a current placement id and a fallback older zone
 * name, and readiness or playback uses whichever of the two is ready, trying the current one
 * first.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

// ------------------------------------------------------------------------------

public class AdnetUnityAds extends Core {
    static protected String TAG = "AdnetUnityAds";

    static protected boolean _isLaunched = false;

    public static void onCreate() {
        try {
            if (Config.UnityAds_appId != null) {

                UnityAds.initialize(AppSerenity.activity(), Config.UnityAds_appId, new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String placementId) {

                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {

                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                        // "reward-for-video" reports a completed or failed reward, "app-exit"
                        // exits the app, and any other value such as "nothing" ends the finish
                        // with no follow-up.
                        if (_postPlayAction != null) {
                            if (_postPlayAction.equals("reward-for-video")) {
                                // Only a COMPLETED finish earns the reward; a skipped or errored
                                // finish reports failure.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    AdRewardedVideo.didCompleteRewardedVideo();
                                } else {
                                    AdRewardedVideo.didFailedRewardedVideo();
                                }
                            } else
                            if (_postPlayAction.equals("app-exit")) {
                                AdInterAppExit.doAppExit();
                            }
                        }
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                    }
                });

                // Set right after initialize returns, before any ad is ready; the readiness checks
                // still ask the SDK each time.
                _isLaunched = true;
            }
        } catch (Exception ignored) {}
    }

    // ---------------------------------------------------------------
    // AdInterstitial actions

    public static void interstitialActivateOnSyncComplete() {
    }

    public static void interappexitActivateOnSyncComplete() {
    }

    public static void rewardedVideoActivateOnSyncComplete() {
    }

    // ---------------------------------------------------------------
    // AdVideo & RewardedVideo actions

    static public boolean isAdVideoReady() {
        return _isReady("video", "defaultZone");
    }

    static public boolean playAdVideo() {
        // The "nothing" action matches no branch in the finish callback, so a plain video has no
        // follow-up.
        return _playVideo("video", "defaultZone", "nothing");
    }

    static public boolean playAdVideoAndExit() {
        return _playVideo("video", "defaultZone", "app-exit");
    }

    static public boolean isRewardedVideoReady() {
        return _isReady("rewardedVideo", "rewardedVideoZone");
    }

    static public boolean playRewardedVideo() {
        return _playVideo("rewardedVideo", "rewardedVideoZone", "reward-for-video");
    }

    // ---------------------------------------------------------------
    // Auxiliary functions

    static protected boolean _isReady(String zoneAutoIdOrNull, String zoneNameDeprecated) {
        boolean result = false;

        if (_isLaunched) {
            try {
                // Tries the placement id first and the older zone name second; either one being
                // ready is enough.
                result = UnityAds.isReady(zoneAutoIdOrNull) || UnityAds.isReady(zoneNameDeprecated);
            } catch (Exception ignored) {}
        }

        return result;
    }

    static protected boolean _playVideo(String zoneAutoIdOrNull, String zoneNameDeprecated, String postPlayAction) {
        boolean result;

        try {
            result = true;
            // Stored before show because the finish callback reads it later; a call that shows
            // nothing still overwrites the previous action.
            _postPlayAction = postPlayAction;
            if (UnityAds.isReady(zoneAutoIdOrNull)) {
                UnityAds.show(AppSerenity.activity(), zoneAutoIdOrNull);
            } else
            if (UnityAds.isReady(zoneNameDeprecated)) {
                UnityAds.show(AppSerenity.activity(), zoneNameDeprecated);
            } else {
                // Neither id is ready, so nothing is shown and the caller gets false.
                result = false;
            }
        } catch (Exception ignored) {
            result = false;
        }

        return result;
    }

    /**
     * A single slot shared by all three video kinds; only the action from the last play is applied
     * at finish.
     */
    static protected String _postPlayAction;
}


// ------------------------------------------------------------------------------
