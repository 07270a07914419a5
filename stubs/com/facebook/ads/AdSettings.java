// Stand-in for the Facebook Audience Network AdSettings (the test-device list).
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    public static final Set<String> testDevices = new HashSet<>();

    public static void clearTestDevices() {
        testDevices.clear();
    }
}
