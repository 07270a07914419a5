/*
 * Holds at most one loaded RewardedAd. load stores the ad when it arrives and clears the field on
 * failure without telling the listener. show takes the stored ad, clears the field, and routes
 * dismissal, show failure and earned reward to the listener. show needs a loaded ad, so isLoaded
 * has to be true first.
 */
package unnamed;

import android.app.Activity;

/** Loads and shows the rewarded ad that unlocks a template, reporting to its listener. */
public class RewardedAdHelper {
    public interface Listener {
        void onAdDismissed();

        void onRewardEarned();

        void onAdFailedToShow();
    }

    public Activity activity;
    public Listener listener;
    /** The loaded ad, or null; it is dropped once shown, as an ad shows only once. */
    public RewardedAd rewardedAd;

    public RewardedAdHelper(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isLoaded() {
        return rewardedAd != null;
    }

    /**
     * Asynchronous: isLoaded stays false until onAdLoaded runs; a second load replaces the stored
     * ad when its own ad arrives.
     */
    public void load() {
        RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    public void show() {
        RewardedAd ad = rewardedAd;
        // Cleared before showing, so isLoaded is false from here on and the next show needs a
        // fresh load.
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdFailedToShow();
            }
        });
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                listener.onRewardEarned();
            }
        });
    }
}
