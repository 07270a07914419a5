// Stand-in for the ads SDK's JS reply handler: decodes the reply into the call's result and frees the engine.
package unnamed;

import org.json.JSONObject;

public class ResponseCallback {
    public final JavascriptMethodCall call;
    public final PendingCall pendingCall;
    public final Completer completer;

    public ResponseCallback(JavascriptMethodCall call, PendingCall pendingCall, Completer completer) {
        this.call = call;
        this.pendingCall = pendingCall;
        this.completer = completer;
    }

    public void onResponse(JSONObject result) {
        try {
            completer.complete(JavascriptMethodCall.getResultDecoder(call).decode(result));
        } catch (Exception e) {
            completer.setException(e);
        } finally {
            pendingCall.release();
        }
    }
}
