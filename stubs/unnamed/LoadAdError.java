// Stand-in for the Google Mobile Ads LoadAdError.
package unnamed;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
