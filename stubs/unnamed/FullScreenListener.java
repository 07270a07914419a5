// Stand-in for the ads full-screen listener: refused show, failure, and presentation error.
package unnamed;

public interface FullScreenListener {
    void onShowRefused();

    void onFailure(AdError error);

    void onPresentationFailed(PresentationException error);
}
