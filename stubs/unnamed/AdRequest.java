// Stand-in for the Google Mobile Ads AdRequest (the ads SDK is served by no registry).
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
