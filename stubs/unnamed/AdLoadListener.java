// Stand-in for the ads load listener: failed, or loaded with the ad.
package unnamed;

public interface AdLoadListener {
    void onAdFailedToLoad();

    void onAdLoaded(LoadedAdBase ad);
}
