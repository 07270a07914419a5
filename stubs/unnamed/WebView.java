// Stand-in for the ads SDK's JS engine view: evaluates a named function with one JSON argument in an Android WebView.
package unnamed;

import org.json.JSONObject;

public class WebView {
    public final android.webkit.WebView view;

    public WebView(android.webkit.WebView view) {
        this.view = view;
    }

    public void evaluateJavascript(String functionName, JSONObject argument) {
        view.evaluateJavascript(functionName + "(" + argument + ");", null);
    }
}
