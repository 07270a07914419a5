// Stand-in for the Google Mobile Ads AppOpenAd (the older load form that takes an orientation).
package unnamed;

import android.content.Context;

public class AppOpenAd extends FullScreenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        deliver(new AppOpenAd(), loadCallback);
    }

    public static abstract class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
