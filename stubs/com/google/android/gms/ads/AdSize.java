// Stand-in for the Google Mobile Ads SDK: banner sizes in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    private final int _width;
    private final int _height;

    public AdSize(int width, int height) {
        _width = width;
        _height = height;
    }

    public int getHeight() { return _height; }
}
