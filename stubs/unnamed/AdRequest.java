// Stand-in for the Google Mobile Ads AdRequest (the ads SDK is served by no registry).
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    // The second spelling some callers use for the same builder.
    public static class AdRequestBuilder extends Builder {
    }
}
