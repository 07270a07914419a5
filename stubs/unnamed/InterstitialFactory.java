// Stand-in for the Play-services ads interstitial creator.
package unnamed;

import android.content.Context;

public interface InterstitialFactory {
    FullScreenAd createInterstitialAd(Context context, AdDimensions adSize, String adUnitId, RewardCallback rewardCallback);
}
