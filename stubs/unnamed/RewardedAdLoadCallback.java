// Stand-in for the Google Mobile Ads RewardedAdLoadCallback.
package unnamed;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
