/*
 * Process-wide startup hook: after the framework's onCreate, logs a debug line, then initializes
 * two SDK helpers in fixed order.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.util.Log;

import com.jalvenex.AppSerenityCocos2dxj.AppSerenity;
import com.jalvenex.HelperOneSignal;

public class AppApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        Log.d("raDebug", "AppApplication.onCreate");

        AppSerenity.onAppCreate(this);

        HelperOneSignal.onAppCreate(this);
    }
}
