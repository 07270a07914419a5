// Stand-in for the Play-services ads rewarded-video overlay creator.
package unnamed;

import android.app.Activity;

public interface VideoFactory {
    RewardedVideoOverlay createRewardedVideoOverlay(Activity activity, boolean useClientJar);
}
