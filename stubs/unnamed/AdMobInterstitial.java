// Stand-in for the Google Mobile Ads InterstitialAd, as the hub names it.
package unnamed;

import android.content.Context;

public class AdMobInterstitial extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback loadCallback) {
        deliver(new AdMobInterstitial(), loadCallback);
    }
}
