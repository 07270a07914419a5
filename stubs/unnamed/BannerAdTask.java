// Stand-in for the Play-services ads banner creation task: asks the loader factory's banner creator.
package unnamed;

import android.content.Context;

public class BannerAdTask implements AdCreationTask<BannerAd> {
    public final AdLoaderFactory owner;
    public final Context context;
    public final String adUnitId;
    public final RewardCallback rewardCallback;

    public BannerAdTask(AdLoaderFactory owner, Context context, String adUnitId, RewardCallback rewardCallback) {
        this.owner = owner;
        this.context = context;
        this.adUnitId = adUnitId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public BannerAd create(Context context, boolean useClientJar) {
        return AdLoaderFactory.getBannerFactory(owner).createBannerAd(this.context, adUnitId, rewardCallback);
    }
}
