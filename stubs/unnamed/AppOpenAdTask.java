// Stand-in for the Play-services ads app-open creation task: asks the loader factory's general creator.
package unnamed;

import android.content.Context;

public class AppOpenAdTask implements AdCreationTask<AppOpenAdDelegate> {
    public final AdLoaderFactory owner;
    public final Context context;
    public final RewardCallback rewardCallback;

    public AppOpenAdTask(AdLoaderFactory owner, Context context, RewardCallback rewardCallback) {
        this.owner = owner;
        this.context = context;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public AppOpenAdDelegate create(Context context, boolean useClientJar) {
        return AdLoaderFactory.getAppBuilderFactory(owner).createAppOpenAd(this.context, rewardCallback);
    }
}
