/*
 * Wraps the AppLovin SDK as one ad network for the shared interstitial, exit-interstitial and
 * rewarded-video flows. onCreate initializes the SDK only when Config enables it, and the static
 * _isLaunched flag it sets gates the readiness checks and the rewarded-video setup. Exit
 * interstitials reuse the ordinary interstitial path, with a flag that makes the hide callback
 * call AdInterAppExit.doAppExit. Rewarded video needs rewardedVideoActivateOnSyncComplete to
 * create and preload _myIncent before isRewardedVideoReady or playRewardedVideo can succeed; each
 * finished video reports to AdRewardedVideo and preloads the next one.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

// ------------------------------------------------------------------------------

public class AdnetApplovin extends Core  {
    static protected String TAG = "AdnetApplovin";
    /**
     * Set only after initializeSdk returns without throwing; it stays false when the network is
     * disabled or initialization fails, and the launched-gated methods then answer false.
     */
    static protected boolean _isLaunched = false;

    // ---------------------------------------------------------------
    // Implement AppSerenity events

    public static void onCreate() {
        if (Config.Applovin_isEnabled) {
            try {
                AppLovinSdk.initializeSdk(AppSerenity.activity());
                _isLaunched = true;
            } catch (Exception ignored) {}
        }
    }

    // ---------------------------------------------------------------
    // Implement AdInterstitial events

    public static void interstitialActivateOnSyncComplete() {
    }

    public static void interappexitActivateOnSyncComplete() {
    }

    public static boolean isInterstitialReady() {
        if (__DEBUG__) { DEBUG(TAG, "isInterstitialReady"); }
        return _isInterstitialReady();
    }

    public static boolean showInterstitial() {
        if (__DEBUG__) { DEBUG(TAG, "showInterstitial"); }
        return _showInterstitial(false);
    }

    public static boolean isInterAppExitReady() {
        if (__DEBUG__) { DEBUG(TAG, "isInterAppExitReady"); }
        // Exit and ordinary interstitials share the same AppLovin readiness check; only the show
        // call differs.
        return _isInterstitialReady();
    }

    public static boolean showInterAppExitAndExit() {
        if (__DEBUG__) { DEBUG(TAG, "showInterAppExitAndExit"); }
        return _showInterstitial(true);
    }

    public static boolean _isInterstitialReady() {
        boolean result = false;

        if (!_isLaunched) return result;

        try {
            // Asks the SDK through its static helper with the current activity; a call that throws
            // counts as not ready.
            result = AppLovinInterstitialAd.isAdReadyToDisplay(AppSerenity.activity());
            if (__DEBUG__) { DEBUG(TAG, result ? "-> Ready!" : "-> NotReady"); }
        } catch (Exception ignored) {
            result = false;
        }

        return result;
    }

    public static boolean _showInterstitial(final boolean isAfterAppExit) {
        boolean result = false;

        try {
            // A new dialog and listener are built on every call, so the isAfterAppExit value
            // captured by this listener applies only to the ad shown here.
            AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AppSerenity.activity()), AppSerenity.activity());
            adDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdDisplayListener.adDisplayed"); }
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdDisplayListener.adHidden"); }
                    // Exit happens when the ad is hidden, not when it is shown, so the user sees
                    // the whole exit ad first.
                    if (isAfterAppExit) {
                        AdInterAppExit.doAppExit();
                    }
                }
            });
            // When the dialog has nothing to display, the method returns false without showing,
            // the listener never fires, and no exit happens.
            if (adDialog.isAdReadyToDisplay()) {
                adDialog.show();
                result = true;
            }
        } catch (Exception ignored) {}

        return result;
    }

    // ---------------------------------------------------------------
    // Implement AdRewardedVideo events

    static protected boolean _isRewardedVideoComplete;
    
    /**
     * Created once and reused for every rewarded video; it stays null until
     * rewardedVideoActivateOnSyncComplete runs after launch.
     */
    static protected AppLovinIncentivizedInterstitial _myIncent = null;
    
    public static void rewardedVideoActivateOnSyncComplete() {
        if (!_isLaunched) return;
        
        // The null check keeps repeated sync completions from creating a second object; an
        // exception leaves the field null.
        if (_myIncent == null) {
            try {
                _myIncent = AppLovinIncentivizedInterstitial.create(AppSerenity.activity());
                // Starts loading the first rewarded ad; later ads are preloaded from adHidden
                // after each display.
                _myIncent.preload(null);
            } catch (Exception ignored) {}
        }
    }

    public static boolean isRewardedVideoReady() {
        if (__DEBUG__) { DEBUG(TAG, "isRewardedVideoReady"); }

        boolean result = false;

        if (!_isLaunched) return result;

        try {
            // If _myIncent was never created, this call throws and the catch returns false.
            result = _myIncent.isAdReadyToDisplay();
            if (__DEBUG__) { DEBUG(TAG, result ? "-> Ready!" : "-> NotReady"); }
        } catch (Exception ignored) {
            result = false;
        }

        return result;
    }

    public static boolean playRewardedVideo() {
        boolean result = false;

        if (__DEBUG__) { DEBUG(TAG, "playRewardedVideo"); }

        if (!isRewardedVideoReady()) return result;

        try {
            // Defaults to success before the show, so completion is reported at hide time unless a
            // reward callback below reports quota, rejection, failed validation or decline and
            // sets the flag false.
            _isRewardedVideoComplete = true;
            _myIncent.show(AppSerenity.activity(), new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdRewardListener.userRewardVerified"); }
                    _isRewardedVideoComplete = true;
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdRewardListener.userOverQuota"); }
                    _isRewardedVideoComplete = false;
                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdRewardListener.userRewardRejected"); }
                    _isRewardedVideoComplete = false;
                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdRewardListener.validationRequestFailed"); }
                    _isRewardedVideoComplete = false;
                }

                @Override
                public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                    if (__DEBUG__) { DEBUG(TAG, "AppLovinAdRewardListener.userDeclinedToViewAd"); }
                    _isRewardedVideoComplete = false;
                }
            }, null, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    // Reads the flag set by the reward listener; for example, a declined view sets
                    // it false and this branch reports didFailedRewardedVideo.
                    if (_isRewardedVideoComplete) {
                        AdRewardedVideo.didCompleteRewardedVideo();
                    } else {
                        AdRewardedVideo.didFailedRewardedVideo();
                    }
                    // Loads the next rewarded ad so a later isRewardedVideoReady can return true.
                    _myIncent.preload(null);
                }
            });
            // True means show was called, not that the reward was earned; the outcome arrives
            // later through AdRewardedVideo.
            result = true;
        } catch (Exception ignored) {}

        return result;
    }

}

// ------------------------------------------------------------------------------
