// Stand-in for the Google Analytics SDK: makes trackers and keeps the last one made for each id.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics _instance = null;
    private final Map<String, Tracker> _trackers = new HashMap<String, Tracker>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (_instance == null) _instance = new GoogleAnalytics();
        return _instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker();
        _trackers.put(trackingId, tracker);
        return tracker;
    }

    public synchronized Tracker getTracker(String trackingId) { return _trackers.get(trackingId); }
}
