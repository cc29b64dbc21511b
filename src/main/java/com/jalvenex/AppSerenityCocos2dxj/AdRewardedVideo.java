/*
 * Serves rewarded videos from the networks in networksIdsQueue; only APPLOVIN and UNITY_ADS are
 * handled, and other entries are skipped. doAction maps text commands from native code onto a
 * readiness check or a play attempt. Each of these walks the queue in order until one network
 * answers true. Two native methods are declared for reporting the video's result back to the game.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import java.util.Vector;

public class AdRewardedVideo extends Core {
	static protected String TAG = "AdRewardedVideo";

	// Queue of active networks
	static public Vector<AdNetwork> networksIdsQueue = new Vector<AdNetwork>();
	
	//
	// Binding methods
	//
	
	// Call JNI
	static public boolean doAction(String cmd) {
		boolean isSuccess = false;
		// Any command other than is-ready or play returns false; a null cmd throws.
		if (cmd.equals("is-ready")) { isSuccess = doAction_isReady(); }
		else if (cmd.equals("play")) { isSuccess = doAction_play(); }
		return isSuccess;
	}
	
	//
	// Helpers
	//

	static public void doNotificationsOnSyncComplete() {
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete");
		for (AdNetwork adnet : networksIdsQueue) {
			if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete: " + adnet.toString());
			switch(adnet) {
				case APPLOVIN: AdnetApplovin.rewardedVideoActivateOnSyncComplete(); break;
				case UNITY_ADS: AdnetUnityAds.rewardedVideoActivateOnSyncComplete(); break;
				default: break;
			}
		}
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete END.");
	}

	//
	// Various
	//
	
	static private boolean doAction_isReady() {
		if (__DEBUG__) DEBUG(TAG, "doAction_isReady");
		boolean isReady = false;
		// An empty queue, or one holding only networks not listed below, yields false.
		for (AdNetwork adnet : networksIdsQueue) {
			switch(adnet) {
				case APPLOVIN: isReady = AdnetApplovin.isRewardedVideoReady(); break;
				case UNITY_ADS: isReady = AdnetUnityAds.isRewardedVideoReady(); break;
				default: break;
			}
			if (__DEBUG__) DEBUG(TAG, "doAction_isReady > " + adnet.toString() + " > " + ((isReady) ? "YES" : "NO"));
			if (isReady) break; // Stop at the first network that is ready
		}
		return isReady;
	}
	
	static private boolean doAction_play() {
		boolean isAdShowed = false;
		// Queue order sets priority: a later network is tried only when every earlier one failed
		// to play.
		for (AdNetwork adnet : networksIdsQueue) {
			switch(adnet) {
				case APPLOVIN: isAdShowed = AdnetApplovin.playRewardedVideo(); break;
				case UNITY_ADS: isAdShowed = AdnetUnityAds.playRewardedVideo(); break;
				default: break;
			}
			if (isAdShowed) break; // Stop at the first network that played the video
		}
		return isAdShowed;
	}
	
	//
	// Callbacks to native code
	//
	
	static protected native void didCompleteRewardedVideo();
	static protected native void didFailedRewardedVideo();

}
