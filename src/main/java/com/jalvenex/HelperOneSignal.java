/*
 * Starts the OneSignal library at app creation, ignoring any startup exception.
 */
package com.jalvenex;

import android.content.Context;

import com.onesignal.OneSignal;

public class HelperOneSignal {
	
	static public void onAppCreate(Context context) {
		try {
			OneSignal.startInit(context).init();
		} catch(Exception e) {}
	}
}
