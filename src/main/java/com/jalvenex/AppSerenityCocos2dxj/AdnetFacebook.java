/*
 * Wraps the Facebook SDK and its Audience Network ads for the shared banner and interstitial
 * flows. onCreate initializes the SDK and a CallbackManager, and its _isLaunched flag gates every
 * other entry point. The banner is a single AdView added to the holder layout owned by AdBanner,
 * and it reports load results back to AdBanner. The interstitial is a single InterstitialAd shared
 * by ordinary and exit use. _showInterstitial records which kind of display it was in
 * _isInterappexitMode, and the dismiss callback reads that flag to either exit the app or load the
 * next ad.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;

// ------------------------------------------------------------------------------

public class AdnetFacebook extends Core  {
    static protected String TAG = "AdnetFacebook";
    static protected boolean _isLaunched = false;

    // ---------------------------------------------------------------
    // Implement AppSerenity events

    static protected CallbackManager _callbackManager = null;

    public static void onCreate() {
        try {
            // Uses the application context rather than the activity; any failure leaves
            // _isLaunched false, so later calls do nothing.
            FacebookSdk.sdkInitialize(AppSerenity.activity().getApplicationContext());
            _callbackManager = CallbackManager.Factory.create();
            _isLaunched = true;
        } catch (Exception ignored) {
            _isLaunched = false;
        }
    }

    public static void onResume() {
        try {
            if (_isLaunched) {
                // App event activation and deactivation follow onResume and onPause of the hosting
                // activity.
                AppEventsLogger.activateApp(AppSerenity.activity());
            }
        } catch (Exception ignored) {}
    }

    public static void onPause() {
        try {
            if (_isLaunched) {
                AppEventsLogger.deactivateApp(AppSerenity.activity());
            }
        } catch (Exception ignored) {}
    }

    public static void onDestroy() {
        try {
            if (_isLaunched) {
                // Tears down the banner first, then releases the interstitial and clears it so
                // that a later _initInterstitialAds builds a fresh one.
                bannerStopRequests();

                if (_interstitialAd != null) {
                    _interstitialAd.destroy();
                    _interstitialAd = null;
                }
            }
        } catch (Exception ignored) {}
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (_isLaunched && (_callbackManager != null)) {
                _callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ignored) {}

        // Always returns false, so the caller never treats the result as consumed by this network,
        // even after the callback manager has handled it.
        return false;
    }

    // ---------------------------------------------------------------
    // Implement AdBanner events

    static protected AdView _bannerView = null;

    public static void bannerActivateOnSyncComplete() {
    }

    public static boolean bannerStartRequests() {
        boolean result = false;

        if (__DEBUG__) { DEBUG(TAG, "bannerStartRequests"); }

        try {
            if (_isLaunched && (Config.Facebook_bannerId != null)) {
                // A banner that already exists counts as started; no new view or request is made,
                // so repeated calls leave one AdView in the holder.
                if (_bannerView != null) {
                    result = true;
                } else {
                    _bannerView = new AdView(AppSerenity.activity(), Config.Facebook_bannerId, AdSize.BANNER_320_50);

                    // The holder layout is activated before the view is added with AdBanner's
                    // position rules; destroyBanner reverses both steps.
                    AdBanner.bannerHolderLayoutActivate();
                    AdBanner.bannerHolderLayout().addView(_bannerView, AdBanner.getBannerPositionRules());

                    _bannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (__DEBUG__) { DEBUG(TAG, "AdListener:onAdLoaded"); }
                            AdBanner.notifyBannerDidLoaded();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            if (__DEBUG__) { DEBUG(TAG, "AdListener:onError: " + adError.toString()); }
                            AdBanner.notifyBannerFailedToLoad();
                            // On a failed load, the shared banner logic is told both that the load
                            // failed and to try the next request.
                            AdBanner.sendNextRequestOnPreviousAdFailed();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }
                    });
                    // The result is true as soon as loading starts; whether an ad arrives is
                    // reported later through the listener.
                    _bannerView.loadAd();
                    result = true;
                }
            }
        } catch (Exception ignored) {
            // Any failure while building the banner removes whatever part was already attached and
            // clears _bannerView.
            destroyBanner();
        }

        return result;
    }

    public static void bannerStopRequests() {
        if (__DEBUG__) { DEBUG(TAG, "bannerStopRequests"); }
        if (!_isLaunched) return;

        destroyBanner();
    }

    static protected void destroyBanner() {
        if (__DEBUG__) { DEBUG(TAG, "destroyBanner"); }
        if (!_isLaunched) return;

        if (_bannerView != null) {
            try {
                AdBanner.bannerHolderLayout().removeView(_bannerView);
                AdBanner.bannerHolderLayoutUnactivate();
                _bannerView.destroy();
            } catch (Exception ignored) {}
            // Cleared even if removal or destroy threw, so the next bannerStartRequests creates a
            // new view.
            _bannerView = null;
        }
    }

    // ---------------------------------------------------------------
    // Implement AdInterstitial

    static protected InterstitialAd _interstitialAd = null;

    // ---------------------------------------------------------------
    // Auxiliary functions

    static protected void _initInterstitialAds() {
        try {
            if (_isLaunched && (Config.Facebook_interstitialId != null)) {
                // Both activation events call this method, so the null check keeps one
                // InterstitialAd for both uses.
                if (_interstitialAd == null) {
                    _interstitialAd = new InterstitialAd(AppSerenity.activity(), Config.Facebook_interstitialId);
                    _interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reads the mode set by the most recent _showInterstitial; for
                            // example, showInterAppExitAndExit sets it true, so dismissing that ad
                            // exits instead of reloading.
                            if (_isInterappexitMode) {
                                if (__DEBUG__) { DEBUG(TAG, "Interstitial:AdListener:onInterstitialDismissed > ExitApp");}
                                AdInterAppExit.doAppExit();
                            } else {
                                if (__DEBUG__) { DEBUG(TAG, "Interstitial:AdListener:onInterstitialDismissed > Reload"); }
                                // After an ordinary display the same object loads again, so
                                // isInterstitialReady can become true later.
                                _interstitialAd.loadAd();
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }
                    });
                    // The first load starts right after creation; only the dismiss callback above
                    // requests later ones.
                    _interstitialAd.loadAd();
                }
            }
        } catch (Exception e) {
            _interstitialAd = null;
        }
    }

    // ---------------------------------------------------------------
    // Implement AdInterstitial

    public static void interstitialActivateOnSyncComplete() {
        _initInterstitialAds();
    }

    public static void interappexitActivateOnSyncComplete() {
        _initInterstitialAds();
    }

    public static boolean isInterstitialReady() {
        return _isInterstitialReady();
    }

    public static boolean showInterstitial() {
        return _showInterstitial(false);
    }

    public static boolean isInterAppExitReady() {
        return _isInterstitialReady();
    }

    public static boolean showInterAppExitAndExit() {
        return _showInterstitial(true);
    }

    /**
     * Shared between _showInterstitial, which writes it just before show, and the dismiss
     * listener, which reads it.
     */
    static protected boolean _isInterappexitMode = false;

    static protected boolean _isInterstitialReady() {
        boolean result = false;
        try {
            if (_isLaunched && (_interstitialAd != null)) {
                // Readiness comes straight from the SDK's loaded state for the single shared ad.
                result = _interstitialAd.isAdLoaded();
            }
        } catch (Exception ignored) {}
        return result;
    }

    static protected boolean _showInterstitial(boolean enableAppExit) {
        boolean result = false;

        try {
            if (_isLaunched && _isInterstitialReady()) {
                _isInterappexitMode = enableAppExit;
                _interstitialAd.show();
                result = true;
            }
        } catch (Exception ignored) {}

        return result;
    }

    // ---------------------------------------------------------------

    static protected void setTestDeviceId(String deviceId) {
        try {
            if (_isLaunched) {
                // Registers the device with the ad settings so it receives test ads; ignored
                // before launch.
                AdSettings.addTestDevice(deviceId);
            }
        } catch (Exception ignored) {}
    }

}

// ------------------------------------------------------------------------------
