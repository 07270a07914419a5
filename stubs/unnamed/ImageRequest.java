// Stand-in for the ads SDK's image/stream request parcel: the url to open.
package unnamed;

public class ImageRequest {
    public final String url;

    public ImageRequest(String url) {
        this.url = url;
    }
}
