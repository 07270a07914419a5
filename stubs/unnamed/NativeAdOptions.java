// Stand-in for the Google Mobile Ads NativeAdOptions (default options only).
package unnamed;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
