package unnamed;

import android.app.Activity;

import com.photoeditor.pixcellabphotoedito.R;

/**
 * Rewarded ad that unlocks one premium tool: load it ahead, show it when the user asks, and the
 * callback hears when the reward was earned (or the ad failed or closed).
 */
public class PremiumRewardHelper {
    public Activity activity;
    public RewardCallback callback;
    public RewardedAd rewardedAd;

    public PremiumRewardHelper(Activity activity, RewardCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load() {
        RewardedAd.load(activity, activity.getString(R.string.admob_reward_ad), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        callback.onRewardFailed();
                    }
                });
    }

    public boolean isReady() {
        return rewardedAd != null;
    }

    /** An ad shows once, so it is dropped here and the next unlock loads a new one. */
    public void show() {
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onRewardDismissed();
            }
        });
        ad.show(activity, rewardItem -> callback.onRewardGranted());
    }

    public interface RewardCallback {
        void onRewardGranted();

        void onRewardFailed();

        void onRewardDismissed();
    }
}
