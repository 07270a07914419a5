// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback, as the hub names it.
package unnamed;

public abstract class InterstitialLoadCallback extends AdLoadCallback<AdMobInterstitial> {
}
