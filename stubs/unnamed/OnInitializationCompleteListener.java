// Stand-in for the Google Mobile Ads OnInitializationCompleteListener.
package unnamed;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
