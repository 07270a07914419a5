// Stand-in for the Google Mobile Ads AppOpenAd (the older load form that takes an orientation).
package unnamed;

import android.content.Context;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AdLoadCallback loadCallback) {
        deliver(new AppOpenAd(), loadCallback);
    }

    public static abstract class AdLoadCallback extends unnamed.AdLoadCallback<AppOpenAd> {
    }
}
