/*
 * Looks up one device attribute by key: "DeviceId" gives the ANDROID_ID or "undefined",
 * "DeviceName" joins manufacturer, model, device and product with "::", and "SystemVersion" gives
 * the release string. Unknown keys return "", and a null key throws inside the try, which also
 * returns "".
 */
package com.jalvenex.JalvenexLibrary;

import android.os.Build;
import android.provider.Settings;

public class Device
{
    public static String
    getDeviceAttrByKey(String key)
    {
        String attrValue = "";

        try
        {
            if(key.equals("DeviceId"))
            {
                attrValue = Settings.Secure.getString(Cfg.sharedActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                if(attrValue == null)
                    attrValue = "undefined";
            }

            else if(key.equals("DeviceName"))
            {
                attrValue += Build.MANUFACTURER;
                attrValue += "::" + Build.MODEL;
                attrValue += "::" + Build.DEVICE;
                attrValue += "::" + Build.PRODUCT;
            }

            else if(key.equals("SystemVersion"))
            {
                attrValue += Build.VERSION.RELEASE;
            }
        }
        catch (Exception e)
        {
            attrValue = "";
        }

        return attrValue;
    }
}
