/*
 * Fetches the settings document in two steps tied to the lifecycle. download() reads the whole
 * response on a new thread and posts the outcome to the main looper, where it either becomes
 * _pendingDocument or sets _isDownloadFailed; the worker thread itself never writes those fields.
 * applyPendingDocument() consumes the document only while AppSerenity.activity() is non-null, so a
 * document that arrives early waits for onResume, and a failed download is retried there too.
 */
package com.jalvenex.AppSerenityCocos2dxj;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

// ------------------------------------------------------------------------------

/**
 * Downloads the app's ad settings from Config.Sync_url and applies them once an activity exists:
 * the four ad classes' network queues and timeouts, then their doNotificationsOnSyncComplete().
 */
public class Sync extends Core {
    static protected String TAG = "Sync";

    // A downloaded document that waits for an activity, and whether the last download failed.
    static protected String _pendingDocument = null;
    static protected boolean _isDownloadFailed = false;

    // ---------------------------------------------------------------
    // Implement AppSerenity events

    public static void onAppCreate() {
        download();
    }

    public static void onResume() {
        // A retry runs in the background, so the apply that follows can only use a document that
        // arrived earlier.
        if (_isDownloadFailed) download();
        applyPendingDocument();
    }

    public static void onPause() {}

    // ---------------------------------------------------------------
    // Download, on a background thread; the result is handed to the main thread

    static protected void download() {
        // Cleared before the thread starts, so a resume while this download is still running does
        // not start a second one.
        _isDownloadFailed = false;
        // Read on the calling thread; a null or malformed URL makes the worker's URL constructor
        // throw, which the catch turns into a failed download.
        final String url = Config.Sync_url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String document = null;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Copies 4096-byte chunks until read returns -1, holding the whole body in
                        // memory.
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                        document = out.toString("UTF-8");
                    } finally {
                        // Closes the stream even when reading or decoding throws.
                        in.close();
                    }
                } catch (Exception e) {
                    if (__DEBUG__) DEBUG(TAG, "download failed: " + e);
                }
                final String result = document;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result means an exception was caught; a body that is not valid
                        // JSON still counts as downloaded and is rejected later by the parse.
                        if (result == null) {
                            _isDownloadFailed = true;
                        } else {
                            _pendingDocument = result;
                            applyPendingDocument();
                        }
                    }
                });
            }
        }).start();
    }

    // ---------------------------------------------------------------
    // Apply, on the main thread, once an activity exists

    static protected void applyPendingDocument() {
        if ((_pendingDocument == null) || (AppSerenity.activity() == null)) return;
        String document = _pendingDocument;
        // Taken before parsing, so an unreadable document is dropped rather than retried on every
        // resume.
        _pendingDocument = null;

        try {
            // Everything is read before anything is set, so an unreadable document changes nothing.
            JSONObject json = new JSONObject(document);
            // readQueue throws on an unknown network name, so with AdBanner [FACEBOOK] and
            // AdInterstitial [NO_SUCH_NETWORK] the second read fails and the banner queue stays as
            // it was.
            Vector<AdNetwork> banner = readQueue(json, "AdBanner");
            Vector<AdNetwork> interstitial = readQueue(json, "AdInterstitial");
            Vector<AdNetwork> interAppExit = readQueue(json, "AdInterAppExit");
            Vector<AdNetwork> rewardedVideo = readQueue(json, "AdRewardedVideo");

            // The existing vectors are emptied and refilled in place, so any code holding a
            // reference to one sees the new order.
            setQueue(AdBanner.networksIdsQueue, banner);
            setQueue(AdInterstitial.networksIdsQueue, interstitial);
            setQueue(AdInterAppExit.networksIdsQueue, interAppExit);
            setQueue(AdRewardedVideo.networksIdsQueue, rewardedVideo);
            // optInt keeps the current value when the key is absent or cannot be read as a number.
            AdBanner.REFRESH_BANNER_TIMEOUT = json.optInt("REFRESH_BANNER_TIMEOUT", AdBanner.REFRESH_BANNER_TIMEOUT);
            AdInterstitial.INTERSTITIAL_SLEEP = json.optInt("INTERSTITIAL_SLEEP", AdInterstitial.INTERSTITIAL_SLEEP);
            AdInterstitial.INTERSTITIAL_TIMEOUT = json.optInt("INTERSTITIAL_TIMEOUT", AdInterstitial.INTERSTITIAL_TIMEOUT);
        } catch (Exception e) {
            if (__DEBUG__) DEBUG(TAG, "unreadable settings: " + e);
            return;
        }
        if (__DEBUG__) DEBUG(TAG, "settings applied");

        // Reached only after a successful apply; the catch returns before these.
        AdBanner.doNotificationsOnSyncComplete();
        AdInterstitial.doNotificationsOnSyncComplete();
        AdInterAppExit.doNotificationsOnSyncComplete();
        AdRewardedVideo.doNotificationsOnSyncComplete();
    }

    // Null where the document names no queue
    static protected Vector<AdNetwork> readQueue(JSONObject json, String name) throws Exception {
        JSONArray names = json.optJSONArray(name);
        if (names == null) return null;
        Vector<AdNetwork> queue = new Vector<AdNetwork>();
        for (int i = 0; i < names.length(); i++) {
            queue.add(AdNetwork.valueOf(names.getString(i)));
        }
        return queue;
    }

    static protected void setQueue(Vector<AdNetwork> queue, Vector<AdNetwork> networks) {
        // A missing array leaves the queue as it is, while an empty array clears it.
        if (networks == null) return;
        queue.clear();
        queue.addAll(networks);
    }
}

// ------------------------------------------------------------------------------
