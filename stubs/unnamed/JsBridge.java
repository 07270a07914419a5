// Stand-in for the ads SDK's JS engine pool: hands out a call bound to its engine view.
package unnamed;

public class JsBridge {
    public final WebView webView;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    public PendingCall newCall(Object tag) {
        return new PendingCall(webView);
    }
}
