// Stand-in for the Play-services ads search-view creation task: asks the loader factory's general creator.
package unnamed;

import android.content.Context;

public class SearchAdViewTask implements AdCreationTask<SearchAdDelegate> {
    public final AdLoaderFactory owner;
    public final Context context;
    public final String adUnitId;
    public final RewardCallback rewardCallback;

    public SearchAdViewTask(AdLoaderFactory owner, Context context, String adUnitId, RewardCallback rewardCallback) {
        this.owner = owner;
        this.context = context;
        this.adUnitId = adUnitId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public SearchAdDelegate create(Context context, boolean useClientJar) {
        return AdLoaderFactory.getAppBuilderFactory(owner).createSearchAdView(this.context, adUnitId, rewardCallback);
    }
}
