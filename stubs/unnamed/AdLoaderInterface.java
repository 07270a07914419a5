// Stand-in for the Play-services IAdLoader interface (header-bidding signals, loading state, adapter name, load calls).
package unnamed;

public interface AdLoaderInterface {
    String getHeaderBiddingSignals();

    boolean isLoading();

    String getMediationAdapterClassName();

    void loadAds(AdRequestParcel request, int count);

    void loadAd(AdRequestParcel request);
}
