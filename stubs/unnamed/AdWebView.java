// Stand-in for the ads web view of a loaded ad.
package unnamed;

public interface AdWebView {
    void destroy();

    boolean C0();
}
