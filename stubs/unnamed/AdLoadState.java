// Stand-in for the ads load state of one ad: the server response and the bidding signals.
package unnamed;

public class AdLoadState {
    public final AdServerResponse response;
    public final String signals;

    public AdLoadState(AdServerResponse response, String signals) {
        this.response = response;
        this.signals = signals;
    }

    public String getSignals() {
        return signals;
    }
}
