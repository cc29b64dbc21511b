/*
 * Drives the single banner AdView shown through AdBanner's holder layout. bannerStartRequests
 * builds the view once, adds it to the holder and loads an ad. Load results are reported to native
 * code, and a failure asks AdBanner to retry after 3 seconds. bannerStopRequests and onDestroy
 * tear the view down through destroyBanner, while onPause and onResume forward those lifecycle
 * events to it.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdnetAdmob extends Core {
	static protected String TAG = "AdnetAdmob";
	
	static private AdView _banner = null;

	//
	// Events
	//
	
	static public void onCreate() {}
	
	static public void onPause() {
		try {
			if (_banner != null)
				_banner.pause();
		} catch(Exception e) {}
	}
	
	static public void onResume() {
		try {
			if (_banner != null)
				_banner.resume();
		} catch(Exception e) {}
	}
	
	static public void onDestroy() {
		try {
			bannerStopRequests();
		} catch(Exception e) {}
	}

	//
	// Init helpers
	//
	
	static public void bannerActivateOnSyncComplete() {
		// Nothing to do here
	}

	//
	// Helpers
	//
	
	static public int getBannerSizeHeight() {
		int height = 0;
		try {
			height = Config.Admob_banner_size.getHeight();
			// With no configured size, the exception is caught and the height stays 0.
			if(height <= 0) height = 50; // In case SMART BANNER
		} catch(Exception e) {}
		return height;
	}

	static public AdSize parseBannerSizeString(String sizeStr) {
		AdSize size = AdSize.BANNER;
		// Unrecognised strings such as 320x50 fall back to AdSize.BANNER; a null string throws.
		if (sizeStr.equals("728x90"))
			size = AdSize.LEADERBOARD;
		else if (sizeStr.equals("468x60"))
			size = AdSize.FULL_BANNER;
		return size;
	}
	
	//
	// Request banner to show
	//
	
	static public boolean bannerStartRequests() {
		boolean isStarted = false;
		
		try {
			if (Config.Admob_banner_appId != null) {
				// An existing banner counts as started, so a repeat call makes no new request; a
				// null ad unit id returns false.
				if (_banner != null) {
					isStarted = true;
				} else {
					_banner = new AdView(AppSerenity.activity());
					_banner.setAdUnitId(Config.Admob_banner_appId);
					_banner.setAdSize(Config.Admob_banner_size);		
					_banner.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							AdBanner.notifyBannerDidLoaded(); // Callback to native code
							_banner.setVisibility(View.GONE);
							_banner.setVisibility(View.VISIBLE);
						}
						
						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							AdBanner.notifyBannerFailedToLoad(); // Callback to native code
							AdBanner.sendNextRequestOnPreviousAdFailed();
						}
					});
					
					// Add our visual holder to main content view
					AdBanner.bannerHolderLayoutActivate();
					AdBanner.bannerHolderLayout().addView(_banner, AdBanner.getBannerPositionRules());
					
					// Start loading banner
					AdRequest adRequest = new AdRequest.Builder().build();
					_banner.loadAd(adRequest);
					
					// Return status
					isStarted = true;
				}
			}
			
		} catch(Exception e) {
			// Any failure during setup removes the partly built view, and the call returns false.
			destroyBanner();
		}

		return isStarted;
	}
	
	static public void bannerStopRequests() {
		destroyBanner();
	}

	//
	// Helpers
	//
	
	static protected void destroyBanner() {
		if (_banner != null) {
			try {
				AdBanner.bannerHolderLayout().removeView(_banner);
				AdBanner.bannerHolderLayoutUnactivate();
				_banner.destroy();
			} catch(Exception e) {}
			// Cleared even when removal or destroy throws, so the next start builds a new view.
			_banner = null;
		}
	}
	
}
