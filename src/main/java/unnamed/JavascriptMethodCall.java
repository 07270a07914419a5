/*
 * Calls a named JavaScript function in a WebView and exposes its eventual result through a
 * completer returned as a future value. run opens a pending call on the bridge and hands it an
 * invoke task plus an error handler, both tied to the same completer. invokeJavascript registers a
 * response callback under a fresh random id and sends that id with the encoded arguments. Any
 * failure while preparing or sending fails the future and releases the pending call.
 */
package unnamed;

import java.util.UUID;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class JavascriptMethodCall<I, O> implements JavascriptFunction<I, O> {
    public final JsBridge bridge;
    public final String functionName;
    public final ArgEncoder<I> argEncoder;
    public final ResultDecoder<O> resultDecoder;

    public JavascriptMethodCall(JsBridge bridge,
                                String functionName,
                                ArgEncoder<I> argEncoder,
                                ResultDecoder<O> resultDecoder) {
        this.bridge = bridge;
        this.functionName = functionName;
        this.argEncoder = argEncoder;
        this.resultDecoder = resultDecoder;
    }


    @Override
    public final FutureValue<O> run(I input) {
        Completer<O> completer = new Completer<>();
        PendingCall pendingCall = this.bridge.newCall(null);
        InvokeTask taskData = new InvokeTask(this, pendingCall, input, completer);
        InvokeErrorHandler exHandler = new InvokeErrorHandler(this, completer, pendingCall);
        pendingCall.execute(taskData, exHandler);
        return completer;
    }

    @Override
    public final FutureValue<O> runAsync(I arg) {
        return run(arg);
    }

    public static void invokeJavascript(JavascriptMethodCall call,
                                        PendingCall pendingCall,
                                        WebView webView,
                                        Object input,
                                        Completer completer) {
        try {
            Trace.beginSection();
            // The same random id goes into the callback registry and into the invocation argument,
            // linking the stored callback to this invocation.
            String id = UUID.randomUUID().toString();
            ResponseCallback onResult = new ResponseCallback(call, pendingCall, completer);
            CallbackRegistry.callbacks.put(id, onResult);
            JSONObject invokeArg = new JSONObject();
            invokeArg.put("id", id);
            invokeArg.put("args", call.argEncoder.encode(input));
            webView.evaluateJavascript(call.functionName, invokeArg);
        } catch (Exception e) {
            // The finally block releases the pending call even if setting the exception or logging
            // throws.
            try {
                completer.setException(e);
                Logger.e("Unable to invokeJavascript", e);
            } finally {
                pendingCall.release();
            }
        }
    }

    public static ResultDecoder getResultDecoder(JavascriptMethodCall call) {
        return call.resultDecoder;
    }
}
