// Stand-in for the ads SDK's lambda that runs one JavascriptMethodCall on the engine.
package unnamed;

public class InvokeTask {
    public final JavascriptMethodCall call;
    public final PendingCall pendingCall;
    public final Object input;
    public final Completer completer;

    public InvokeTask(JavascriptMethodCall call, PendingCall pendingCall, Object input, Completer completer) {
        this.call = call;
        this.pendingCall = pendingCall;
        this.input = input;
        this.completer = completer;
    }

    public void run(WebView webView) {
        JavascriptMethodCall.invokeJavascript(call, pendingCall, webView, input, completer);
    }
}
