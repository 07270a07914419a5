// Stand-in for the Play-services ads general ad-manager creator (search ad views and app-open ads).
package unnamed;

import android.content.Context;

public interface AppBuilderFactory {
    SearchAdDelegate createSearchAdView(Context context, String adUnitId, RewardCallback rewardCallback);

    AppOpenAdDelegate createAppOpenAd(Context context, RewardCallback rewardCallback);
}
