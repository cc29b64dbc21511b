// Stand-in for the Facebook SDK: keeps only whether it was initialised.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static boolean _isInitialized = false;

    public static void sdkInitialize(Context context) { _isInitialized = true; }

    public static boolean isInitialized() { return _isInitialized; }
}
