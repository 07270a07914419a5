// Stand-in for the Play-services ads rewarded creation task: asks the loader factory's rewarded creator.
package unnamed;

import android.content.Context;

public class RewardedAdTask implements AdCreationTask<FullScreenAd> {
    public final AdLoaderFactory owner;
    public final Context context;
    public final AdDimensions adSize;
    public final String adUnitId;
    public final RewardCallback rewardCallback;

    public RewardedAdTask(AdLoaderFactory owner, Context context, AdDimensions adSize, String adUnitId, RewardCallback rewardCallback) {
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public FullScreenAd create(Context context, boolean useClientJar) {
        return AdLoaderFactory.getRewardedFactory(owner).createRewardedAd(this.context, adSize, adUnitId, rewardCallback);
    }
}
