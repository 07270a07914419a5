// Stand-in for the Google Mobile Ads InterstitialAd.
package unnamed;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        deliver(new InterstitialAd(), loadCallback);
    }
}
