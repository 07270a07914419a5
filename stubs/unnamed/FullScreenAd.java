// Stand-in for a Google Mobile Ads full-screen ad: loads at once, and show displays nothing but runs the callbacks in the SDK's order.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public FullScreenCallback callback;

    // The load result arrives on the main thread after the caller returns, as the SDK does.
    public static <T extends FullScreenAd> void deliver(T ad, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        present(null);
    }

    // Shown, then the reward when the ad has one, then dismissed.
    public void present(OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
