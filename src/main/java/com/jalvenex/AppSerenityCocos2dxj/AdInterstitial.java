/*
 * Gates interstitial ads by two time rules and then shows the first ready ad from
 * networksIdsQueue. onAppCreate stamps the launch second, and isReadyByTimeouts requires
 * INTERSTITIAL_SLEEP seconds since launch and INTERSTITIAL_TIMEOUT seconds since the last shown
 * ad. showAd refreshes the last-shown stamp only on success. Both isReady and showAd walk the
 * queue in order and stop at the first network that answers true.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import java.util.Vector;

public class AdInterstitial extends Core {
	static protected String TAG = "AdInterstitial";

	/**
	 * Seconds after launch before any ad may show; 0 leaves that gate open from the start.
	 */
	static public int INTERSTITIAL_SLEEP = 0; 
	static public int INTERSTITIAL_TIMEOUT = 120; // Minimum seconds between two shown ads

	// Track time from the begginning of app and from last show of interstitial
	static protected int tsLaunched = 0;
	/**
	 * Zero after onAppCreate, so the first ad clears the gap check: now minus zero is the whole
	 * Unix time in seconds.
	 */
	static protected int tsLastAdShowed = 0;

	// Queue of active networks
	static public Vector<AdNetwork> networksIdsQueue = new Vector<AdNetwork>();
	
	//
	// Init helpers
	//
		
	static public void onAppCreate() {
		tsLaunched = getTsNow();
		tsLastAdShowed = 0;
	}

	static protected int getTsNow() {
		// Whole seconds since the Unix epoch, the unit every stamp and timeout in this class uses.
		return (int)(System.currentTimeMillis() / 1000L);
	}
	
	//
	// Helpers
	//
	
	static public void doNotificationsOnSyncComplete() {
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete");
		for (AdNetwork adnet : networksIdsQueue) {
			if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete: " + adnet.toString());
			switch(adnet) {
				case APPLOVIN: AdnetApplovin.interstitialActivateOnSyncComplete(); break;
				case CHARTBOOST: AdnetChartboost.interstitialActivateOnSyncComplete(); break;
				case FACEBOOK: AdnetFacebook.interstitialActivateOnSyncComplete(); break;
				case UNITY_ADS: AdnetUnityAds.interstitialActivateOnSyncComplete(); break;
				default: break;
			}
		}
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete END.");
	}

	//
	// Private helpers
	//
	
	// Return true if can show ad just now
	static protected boolean isReadyByTimeouts() {
		boolean isReady = false;
		int tsNow = getTsNow();
		if (__DEBUG__) DEBUG(TAG, "isReadyByTimeouts:1st: "+tsNow+"-"+tsLaunched+" = "+(tsNow - tsLaunched)+" < "+INTERSTITIAL_SLEEP);
		// Example with INTERSTITIAL_TIMEOUT 120: launched at 1000, ad shown at 1050; at 1100 the
		// gap is 50, below 120, so not ready; at 1170 the gap is 120 and it is ready.
		if (tsNow - tsLaunched >= INTERSTITIAL_SLEEP) {
			if (__DEBUG__) DEBUG(TAG, "isReadyByTimeouts:2nd: "+tsNow+"-"+tsLastAdShowed+" = "+(tsNow - tsLastAdShowed)+" < "+INTERSTITIAL_TIMEOUT);
			if (tsNow - tsLastAdShowed >= INTERSTITIAL_TIMEOUT) {
				if (__DEBUG__) DEBUG(TAG, "isReadyByTimeouts:OK");
				isReady = true;
			}
		}
		return isReady;
	}
	
	//
	// Main ad logic
	//
	
	static public boolean isReady(boolean ignoreTimeout) {
		if (__DEBUG__) DEBUG(TAG, "isReady");
		// ignoreTimeout skips both time gates, but a network must still be ready.
		if (ignoreTimeout || isReadyByTimeouts()) {
			boolean isReady = false;
			for (AdNetwork adnet : networksIdsQueue) {
				switch(adnet) {
					case APPLOVIN: isReady = AdnetApplovin.isInterstitialReady(); break;
					case CHARTBOOST: isReady = AdnetChartboost.isInterstitialReady(); break;
					case FACEBOOK: isReady = AdnetFacebook.isInterstitialReady(); break;
					case UNITY_ADS: isReady = AdnetUnityAds.isAdVideoReady(); break; 
					default: break;
				}
				if (__DEBUG__) DEBUG(TAG, "isReady > " + adnet.toString() + " > " + ((isReady) ? "YES" : "NO"));
				if (isReady) break;
			}
			return isReady;
		}
		return false;
	}
	
	static public boolean showAd(boolean ignoreTimeout) {
		if (__DEBUG__) DEBUG(TAG, "showAd");
		if (ignoreTimeout || isReadyByTimeouts()) {
			boolean isAdShowed = false;
			for (AdNetwork adnet : networksIdsQueue) {
				switch(adnet) {
					case APPLOVIN: isAdShowed = AdnetApplovin.showInterstitial(); break;
					case CHARTBOOST: isAdShowed = AdnetChartboost.showInterstitial(); break;
					case FACEBOOK: isAdShowed = AdnetFacebook.showInterstitial(); break;
					case UNITY_ADS: isAdShowed = AdnetUnityAds.playAdVideo(); break;
					default: break;
				}
				if (__DEBUG__) DEBUG(TAG, "showAd > " + adnet.toString() + " > " + ((isAdShowed) ? "SUCCESS" : "FAILED"));
				if (isAdShowed) break;
			}
			if (isAdShowed) {
				// Only a successful show restarts the gap; a failed attempt keeps the previous
				// stamp, so the next call may try again at once.
				tsLastAdShowed = getTsNow();
			}
			return isAdShowed;
		}
		return false;
	}
	
}
