// Stand-in for the Google Mobile Ads RewardedAd: show grants the reward between shown and dismissed.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        deliver(new RewardedAd(), loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(rewardListener);
    }
}
