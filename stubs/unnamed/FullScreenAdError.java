// Stand-in for the Google Mobile Ads AdError, under the name the share screen's show callback uses.
package unnamed;

public class FullScreenAdError extends AdError {
    public FullScreenAdError(int code, String message) {
        super(code, message);
    }
}
