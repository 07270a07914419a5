// Stand-in for the ads SDK's lambda that fails a JavascriptMethodCall when its engine call cannot run.
package unnamed;

public class InvokeErrorHandler {
    public final JavascriptMethodCall call;
    public final Completer completer;
    public final PendingCall pendingCall;

    public InvokeErrorHandler(JavascriptMethodCall call, Completer completer, PendingCall pendingCall) {
        this.call = call;
        this.completer = completer;
        this.pendingCall = pendingCall;
    }

    public void onError(Throwable error) {
        completer.setException(error);
        pendingCall.release();
    }
}
