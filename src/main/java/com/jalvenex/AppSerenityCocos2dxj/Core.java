package com.jalvenex.AppSerenityCocos2dxj;

import android.util.Log;

// ------------------------------------------------------------------------------

public class Core {
    // Every DEBUG call of the AppSerenity classes is guarded by this flag.
    static public boolean __DEBUG__ = true;

    static public void DEBUG(String tag, String message) {
        Log.d(tag, message);
    }
}

// ------------------------------------------------------------------------------
