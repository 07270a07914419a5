// Stand-in for the Play-services ads app-event creation task: asks the loader factory's app-event creator.
package unnamed;

import android.content.Context;

public class AppEventAdTask implements AdCreationTask<AppEventAd> {
    public final AdLoaderFactory owner;
    public final Context context;
    public final RewardCallback rewardCallback;

    public AppEventAdTask(AdLoaderFactory owner, Context context, RewardCallback rewardCallback) {
        this.owner = owner;
        this.context = context;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public AppEventAd create(Context context, boolean useClientJar) {
        return AdLoaderFactory.getAppEventFactory(owner).createAppEventAd(this.context, rewardCallback);
    }
}
