// Stand-in for the Google Mobile Ads AdLoadCallback: concrete hooks, so callers may call super.
package unnamed;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
