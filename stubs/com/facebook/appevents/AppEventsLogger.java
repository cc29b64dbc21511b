// Stand-in for the Facebook SDK: keeps only whether the app is activated.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private static boolean _isActivated = false;

    public static void activateApp(Context context) { _isActivated = true; }
    public static void deactivateApp(Context context) { _isActivated = false; }

    public static boolean isActivated() { return _isActivated; }
}
