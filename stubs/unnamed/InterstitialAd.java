// Stand-in for the Google Mobile Ads InterstitialAd, as the story maker names it.
package unnamed;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        deliver(new InterstitialAd(), loadCallback);
    }
}
