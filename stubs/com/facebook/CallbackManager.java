// Stand-in for the Facebook SDK: nothing registers a callback, so no result is handled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        // The request code of the last result a manager was handed, where a test can read it.
        private static int _lastRequestCode = 0;

        public static int getLastRequestCode() { return _lastRequestCode; }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    _lastRequestCode = requestCode;
                    return false;
                }
            };
        }
    }
}
