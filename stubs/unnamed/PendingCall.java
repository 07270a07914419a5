// Stand-in for the ads SDK's engine reference held while one JS call runs.
package unnamed;

public class PendingCall {
    public final WebView webView;
    public boolean released;

    public PendingCall(WebView webView) {
        this.webView = webView;
    }

    public void execute(InvokeTask task, InvokeErrorHandler onError) {
        try {
            task.run(webView);
        } catch (RuntimeException e) {
            onError.onError(e);
        }
    }

    public void release() {
        released = true;
    }
}
