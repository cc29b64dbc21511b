// Stand-in for the OneSignal push SDK: keeps only whether the push service was started.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static boolean _isStarted = false;

    public static Builder startInit(Context context) { return new Builder(); }

    public static boolean isStarted() { return _isStarted; }

    public static class Builder {
        public void init() { _isStarted = true; }
    }
}
