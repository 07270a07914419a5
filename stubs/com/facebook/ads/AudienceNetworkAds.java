// Stand-in for the Facebook Audience Network AudienceNetworkAds: initialization completes at once.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
