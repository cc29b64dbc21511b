/*
 * Handles the ad shown as the app exits: every network in networksIdsQueue is tried in queue
 * order, and the first one that reports ready or manages to show its ad wins. Sync-complete
 * notifications fan out to each queued network's exit-ad hook. When no network shows an ad, the
 * process is killed after a short delay.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import android.os.Handler;

import java.util.Vector;

public class AdInterAppExit extends Core {
	static protected String TAG = "AdInterAppExit";

	// Queue of active networks
	static public Vector<AdNetwork> networksIdsQueue = new Vector<AdNetwork>();
	
	//
	// Helpers
	//
	
	static public void doNotificationsOnSyncComplete() {
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete");
		for (AdNetwork adnet : networksIdsQueue) {
			if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete: " + adnet.toString());
			switch(adnet) {
				case APPLOVIN: AdnetApplovin.interappexitActivateOnSyncComplete(); break;
				case CHARTBOOST: AdnetChartboost.interappexitActivateOnSyncComplete(); break;
				case FACEBOOK: AdnetFacebook.interappexitActivateOnSyncComplete(); break;
				case UNITY_ADS: AdnetUnityAds.interappexitActivateOnSyncComplete(); break;
				default: break;
			}
		}
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete END.");
	}

	//
	// Main ad logic
	//
	
	static public boolean isReady() {
		if (__DEBUG__) DEBUG(TAG, "isReady");
		boolean isReady = false;
		for (AdNetwork adnet : networksIdsQueue) {
			switch(adnet) {
				case APPLOVIN: isReady = AdnetApplovin.isInterAppExitReady(); break;
				case CHARTBOOST: isReady = AdnetChartboost.isInterAppExitReady(); break;
				case FACEBOOK: isReady = AdnetFacebook.isInterAppExitReady(); break;
				// UNITY_ADS has no dedicated exit ad here; its general video readiness is used
				// instead, and playAdVideoAndExit below is used for showing.
				case UNITY_ADS: isReady = AdnetUnityAds.isAdVideoReady(); break;
				default: break;
			}
			if (__DEBUG__) DEBUG(TAG, "isReady > " + adnet.toString() + " > " + ((isReady) ? "YES" : "NO"));
			if (isReady) break;
		}
		return isReady;
	}
	
	static public void showAdAndExit() {
		if (__DEBUG__) DEBUG(TAG, "showAd");
		boolean isAdShowed = false;
		for (AdNetwork adnet : networksIdsQueue) {
			if (__DEBUG__) DEBUG(TAG, "showAd > Try " + adnet.toString());
			switch(adnet) {
				case APPLOVIN: isAdShowed = AdnetApplovin.showInterAppExitAndExit(); break;
				case CHARTBOOST: isAdShowed = AdnetChartboost.showInterAppExitAndExit(); break;
				case FACEBOOK: isAdShowed = AdnetFacebook.showInterAppExitAndExit(); break;
				case UNITY_ADS: isAdShowed = AdnetUnityAds.playAdVideoAndExit(); break;
				default: break;
			}
			// A shown ad returns at once, so the exit below is not scheduled from here; with an
			// empty queue the loop is skipped and the app heads straight to exit.
			if (isAdShowed) return;
		}
		if (__DEBUG__) DEBUG(TAG, "showAd > No ads. Just exit...");
		doAppExit();
	}
	
	static protected void doAppExit() {
		doAppExit(250);
	}
	
	// Kills the process after the given delay in milliseconds
	static protected void doAppExit(final int delay) {
		try {
			// The Handler is built inside runOnUiThread so it binds to the main thread's looper; a
			// null activity throws here, the exception is swallowed and no exit is scheduled.
			AppSerenity.activity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() { 
						@Override
						public void run() { 
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}, delay);
				}
			});
		} catch(Exception e) {}
	}

}
