// Stand-in for the Unity Ads SDK: hears placements ready, videos started and finished, errors.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
