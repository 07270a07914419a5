// Stand-in for the Play-services ads rewarded-ad creator.
package unnamed;

import android.content.Context;

public interface RewardedFactory {
    FullScreenAd createRewardedAd(Context context, AdDimensions adSize, String adUnitId, RewardCallback rewardCallback);
}
