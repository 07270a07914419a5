// Stand-in for the Play-services ads banner creator.
package unnamed;

import android.content.Context;

public interface BannerFactory {
    BannerAd createBannerAd(Context context, String adUnitId, RewardCallback rewardCallback);
}
