/*
 * Tests the JalvenexLibrary helpers through Robolectric's shadows: the intents they start, toasts,
 * manifest facts, package lookups and device attributes.
 */
package com.jalvenex.JalvenexLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import com.jalvenex.AppSerenityCocos2dxj.AppTestCase;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JalvenexLibraryTest extends AppTestCase {
    @Test
    public void openUrlStartsViewIntent() {
        AppActivity activity = startApp();
        Application.openURL("https://example.com/more");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // openURL is expected to start an ACTION_VIEW intent with the URL as its data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/more"), intent.getData());
    }

    @Test
    public void messageShowsAsToastFromAnyThread() throws Exception {
        startApp();
        Thread thread = new Thread(new Runnable() {
            public void run() { Application.showMessage("Saved"); }
        });
        thread.start();
        thread.join();
        // The toast appears only after the main looper idles, so a message sent from a background
        // thread is handed to the main thread.
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bundleIdAndVersionComeFromTheManifest() {
        startApp();
        // The expected id equals Config.APP_BUNDLE_ID.
        assertEquals("almevo.fruithot", Application.getApplicationBundleId());
        assertEquals("1.0", Application.getApplicationVersion());
    }

    @Test
    public void otherAppsAreFoundAndLaunched() throws Exception {
        AppActivity activity = startApp();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        // Installation is reported as the strings 1 and 0, not as a boolean.
        assertEquals("1", Application.isAppInstalledBySchemeId("com.example.other"));
        assertEquals("0", Application.isAppInstalledBySchemeId("com.example.missing"));
        Application.runApplicaitonBySchemeId("com.example.other");
        // An installed package without a launcher activity starts nothing; once a MAIN/LAUNCHER
        // filter is registered, its activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        Application.runApplicaitonBySchemeId("com.example.other");
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void deviceAttributesByKey() {
        startApp();
        // DeviceId only has to be non-empty.
        assertTrue(Device.getDeviceAttrByKey("DeviceId").length() > 0);
        // DeviceName joins manufacturer, model, device and product with double colons; the Battery
        // key yields an empty string.
        assertEquals(Build.MANUFACTURER + "::" + Build.MODEL + "::" + Build.DEVICE + "::" + Build.PRODUCT, Device.getDeviceAttrByKey("DeviceName"));
        assertEquals(Build.VERSION.RELEASE, Device.getDeviceAttrByKey("SystemVersion"));
        assertEquals("", Device.getDeviceAttrByKey("Battery"));
    }
}
