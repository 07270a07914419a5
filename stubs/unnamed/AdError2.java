// Stand-in for the Google Mobile Ads AdError, under the name the app-open and story-maker callbacks use.
package unnamed;

public class AdError2 extends AdError {
    public AdError2(int code, String message) {
        super(code, message);
    }
}
