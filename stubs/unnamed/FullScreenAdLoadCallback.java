// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback, as the story-maker home names it.
package unnamed;

public abstract class FullScreenAdLoadCallback extends AdLoadCallback<FullScreenAd> {
}
