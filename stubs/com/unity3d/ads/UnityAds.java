// Stand-in for the Unity Ads SDK: once initialised, the game's "video" and "rewardedVideo"
// placements are ready and stay ready; a shown video is watched to its end.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike Unity Ads, the game id and activity go unused, and the two fixed placements become ready
 * on the main looper without loading. Every shown video finishes as COMPLETED.
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String[] PLACEMENTS = { "video", "rewardedVideo" };
    private static final Set<String> _readyPlacements = new HashSet<String>();
    private static IUnityAdsListener _listener = null;

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener) {
        _listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : PLACEMENTS) {
                    _readyPlacements.add(placementId);
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static IUnityAdsListener getListener() { return _listener; }

    public static boolean isReady(String placementId) { return _readyPlacements.contains(placementId); }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener listener = _listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
