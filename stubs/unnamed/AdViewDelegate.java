// Stand-in for the Play-services ads view delegate: holds the listener, size and unit id an ad view reports.
package unnamed;

public class AdViewDelegate {
    public AdEventListener adListener;
    public AdSize adSize;
    public String adUnitId;

    public AdEventListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
