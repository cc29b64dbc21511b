// Stand-in for the Google Analytics SDK: a tracker that keeps the hits it was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String _screenName = null;
    private final List<Map<String, String>> _hits = new ArrayList<Map<String, String>>();

    public void enableAdvertisingIdCollection(boolean enabled) {}

    public void setScreenName(String screenName) { _screenName = screenName; }

    // Each hit is kept with the screen name set at the time, under "&cd".
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (_screenName != null) hit.put("&cd", _screenName);
        _hits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() { return new ArrayList<Map<String, String>>(_hits); }
}
