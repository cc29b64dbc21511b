package com.jalvenex.AppSerenityCocos2dxj;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;
import java.util.Vector;

/**
 * Rotates banner requests across networksIdsQueue while _inProgress is set. Each cycle picks one
 * network at random and refreshes after REFRESH_BANNER_TIMEOUT seconds.
 */
public class AdBanner extends Core {
	static protected String TAG = "AdBanner";
	
	static public int REFRESH_BANNER_TIMEOUT = 120; // Seconds before the banner is refreshed
	
	// Queue of active networks
	static public Vector<AdNetwork> networksIdsQueue = new Vector<AdNetwork>();
	
	// Should we request ads?
	static private boolean _inProgress = false;
	
	// Request (or re-request) a  banner after some time
	static private Handler _reRequestHandler = null;
	static private Runnable _reRequestRunnable = null;
	
	// Current Ad network we are working with
	static private AdNetwork _activeAdNetwork = AdNetwork.UNDEFINED;

	//
	// Binding methods
	//
	
	// Call JNI
	static public boolean doAction(String cmd) {
		boolean isSuccess = false;
		if (cmd.equals("start-requests-and-show")) { isSuccess = startRequests(); }
		else if (cmd.equals("stop-requests-and-hide")) { isSuccess = stopRequests(); }
		return isSuccess;
	}
	
	//
	// Basic methods
	//
	
	// Start loading an ad
	static public synchronized boolean startRequests() {
		if (__DEBUG__) DEBUG(TAG, "startRequests");
		// Guard so repeated starts don't launch parallel request cycles.
		if (!_inProgress) {
			_inProgress = true;
			requestNextAdNetwork();
		}
		return true;
	}
	
	// Stop loading an ad
	static public synchronized boolean stopRequests() {
		if (__DEBUG__) DEBUG(TAG, "stopRequests");
		if (_inProgress) {
			// Stop the active network and cancel the pending re-request before clearing the flag;
			// a re-request that is still on its way finds the flag cleared and starts no cycle.
			requestNextAdNetwork_stopActiveRequests();
			cancelPostponeReRequestBanner();
			_inProgress = false;
		}
		return true;
	}
	
	// Calling by the banner when previous banner failed to load
	// At that case we can asap ask another next ad
	static public void sendNextRequestOnPreviousAdFailed() {
		if (__DEBUG__) DEBUG(TAG, "sendNextRequestOnPreviousAdFailed");
		// Retry after 3 seconds rather than waiting the full refresh timeout.
		postponeReRequestBannerWithDelay(3);
	}
	
	//
	// Private helpers
	//

	static public RelativeLayout.LayoutParams getBannerPositionRules() {
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			getBannerHeightInPixels()
		);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		return rlp;
	}
	
	/**
	 * Converts the AdMob banner height from dp to pixels, e.g. 50 dp at density 2.0 gives 100 px.
	 * Returns 0 with no activity or on failure.
	 */
	static public int getBannerHeightInPixels() {
		int bannerHeight = 0;
		if (AppSerenity.activity() != null) {
			try {
				bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdnetAdmob.getBannerSizeHeight(), AppSerenity.activity().getResources().getDisplayMetrics());
			} catch(Exception e) {}
		}
		return bannerHeight;
	}
	
	//
	// Helpers
	//
	
	static public void doNotificationsOnSyncComplete() {
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete");
		for (AdNetwork adnet : networksIdsQueue) {
			if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete: " + adnet.toString());
			switch(adnet) {
				case ADMOB: AdnetAdmob.bannerActivateOnSyncComplete(); break;
				case FACEBOOK: AdnetFacebook.bannerActivateOnSyncComplete(); break;
				default: break;
			}
		}
		if (__DEBUG__) DEBUG(TAG, "doNotificationsOnSyncComplete END.");
	}

	//
	// Main Ads logic
	//
	
	// Request a banner from a randomly chosen network
	static private void requestNextAdNetwork() {
		if (__DEBUG__) DEBUG(TAG, "requestNextAdNetwork");
		// Tear down the previous network's banner first, so only one network holds a banner at a
		// time.
		requestNextAdNetwork_stopActiveRequests();
		
		boolean isRequestsStarted = false;

		// Get new random network
		_activeAdNetwork = AdNetwork.UNDEFINED;
		// An empty queue leaves UNDEFINED, which takes the failure branch and retries every
		// second.
		if(networksIdsQueue.size() > 0) {
			Random rand = new Random();
			// The random pick may choose the same network again.
			_activeAdNetwork = networksIdsQueue.get(rand.nextInt(networksIdsQueue.size()));
		}
		if (__DEBUG__) DEBUG(TAG, "requestNextAdNetwork: " + _activeAdNetwork.toString());
		
		// Let's try to load
		switch(_activeAdNetwork) {
			case ADMOB: isRequestsStarted = AdnetAdmob.bannerStartRequests(); break;
			case FACEBOOK: isRequestsStarted = AdnetFacebook.bannerStartRequests(); break;
			default: break;
		}
		
		if(isRequestsStarted) {
			if (__DEBUG__) DEBUG(TAG, "requestNextAdNetwork: " + _activeAdNetwork.toString() + " > SUCCESS");
			// On success the next refresh comes after REFRESH_BANNER_TIMEOUT seconds, e.g. 120
			// gives 120000 ms.
			postponeReRequestBannerWithDelay(REFRESH_BANNER_TIMEOUT);
		} else {
			_activeAdNetwork = AdNetwork.UNDEFINED;
			// On failure, retry after 1 second and tell native code.
			postponeReRequestBannerWithDelay(1);
			
			notifyBannerFailedToLoad();
		}
		
		if (__DEBUG__) DEBUG(TAG, "requestNextAdNetwork END.");
	}
	
	static private void requestNextAdNetwork_stopActiveRequests() {
		// Stop requests from the active network
		switch(_activeAdNetwork) {
			case ADMOB: AdnetAdmob.bannerStopRequests(); break;
			case FACEBOOK: AdnetFacebook.bannerStopRequests(); break;
			default: break;
		}
		_activeAdNetwork = AdNetwork.UNDEFINED;
	}
	
	static private void postponeReRequestBannerWithDelay(final int delay) {
		if (AppSerenity.activity() != null) {
			// Posting to the UI thread makes new Handler() bind to the main looper. With no
			// activity, nothing is scheduled.
			AppSerenity.activity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Locked like startRequests and stopRequests, which the game calls from its own thread.
					synchronized (AdBanner.class) {
						// Replaces any pending re-request, so at most one is scheduled.
						cancelPostponeReRequestBanner();
						_reRequestRunnable = new Runnable() {
							@Override
							public void run() {
								synchronized (AdBanner.class) {
									if (_inProgress) requestNextAdNetwork();
								}
							}
						};
						_reRequestHandler = new Handler();
						// delay is in seconds, e.g. 3 becomes 3000 ms.
						_reRequestHandler.postDelayed(_reRequestRunnable, delay * 1000);
					}
				}
			});
		}
	}
	
	static private void cancelPostponeReRequestBanner() {
		if(_reRequestHandler != null) {
			_reRequestHandler.removeCallbacks(_reRequestRunnable);
			_reRequestHandler = null;
			_reRequestRunnable = null;
		}
	}
	
	// Callbacks to native code
	static protected native void notifyBannerDidLoaded();
	static protected native void notifyBannerFailedToLoad();

	// Used by all Adnetworks
	static private RelativeLayout _bannerHolderLayout = null;
	static public void bannerHolderLayoutActivate() { bannerHolderLayout().setVisibility(View.VISIBLE); }
	static public void bannerHolderLayoutUnactivate() { bannerHolderLayout().setVisibility(View.GONE); }
	/**
	 * Created once per activity and added to its content view; later calls for that activity return
	 * the same layout. The first call for an activity needs it non-null.
	 */
	static public RelativeLayout bannerHolderLayout() {
		if (_bannerHolderLayout == null || _bannerHolderLayout.getContext() != AppSerenity.activity()) {
			Activity activity = AppSerenity.activity();
			_bannerHolderLayout = new RelativeLayout(activity);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
			);
		
			// Add paddings
			try {
				Display display = AppSerenity.activity().getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				// Uses the longer screen side so the padding is the same in either orientation,
				// e.g. 1920 px gives 211 px on each side.
				int screenWidth = Math.max(size.x, size.y);
				_bannerHolderLayout.setPadding((int) (screenWidth * 0.11f), 0, (int) (screenWidth * 0.11f), 0);
			} catch(Exception e) {}
			
			// Add our visual holder to main content view
			activity.addContentView(_bannerHolderLayout, rlp);
		}
		return _bannerHolderLayout;
	}
}
