// Stand-in for the Google Mobile Ads FullScreenContentCallback, with the other names callers override for the same events.
package unnamed;

public abstract class FullScreenCallback {
    public void onAdShowedFullScreenContent() {
        onAdShowed();
        onAdShown();
    }

    public void onAdDismissedFullScreenContent() {
        onAdDismissed();
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowed() {
    }

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError error) {
    }
}
