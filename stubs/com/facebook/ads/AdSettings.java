// Stand-in for the Facebook Audience Network SDK: keeps only the test devices it is told.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> _testDevices = new HashSet<String>();

    public static void addTestDevice(String deviceIdHash) { _testDevices.add(deviceIdHash); }
}
