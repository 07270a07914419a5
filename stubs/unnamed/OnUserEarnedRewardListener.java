// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener.
package unnamed;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
