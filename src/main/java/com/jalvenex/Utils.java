/*
 * Reads one manifest meta-data entry as a string; null when there is no bundle or the lookup
 * fails.
 */
package com.jalvenex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class Utils {
	
	static public String getMetaDataValue(Context context, String key) {
		String value = null;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null)
				value = bundle.get(key).toString();
		} catch(Exception e) {
			Log.d("JalvenexUtils", "Failed to getMetaDataValue: " + e.getMessage());
		}
		return value;
	}

}
