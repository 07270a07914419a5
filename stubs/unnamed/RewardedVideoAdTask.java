// Stand-in for the Play-services ads rewarded-video overlay task: asks the loader factory's video creator.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class RewardedVideoAdTask implements AdCreationTask<RewardedVideoOverlay> {
    public final AdLoaderFactory owner;
    public final Activity activity;

    public RewardedVideoAdTask(AdLoaderFactory owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public RewardedVideoOverlay create(Context context, boolean useClientJar) {
        return owner.videoFactory.createRewardedVideoOverlay(activity, useClientJar);
    }
}
