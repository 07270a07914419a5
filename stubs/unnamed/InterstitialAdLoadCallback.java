// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback.
package unnamed;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
