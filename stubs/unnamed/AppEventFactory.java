// Stand-in for the Play-services ads app-event ad creator.
package unnamed;

import android.content.Context;

public interface AppEventFactory {
    AppEventAd createAppEventAd(Context context, RewardCallback rewardCallback);
}
