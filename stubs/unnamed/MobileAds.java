// Stand-in for the Google Mobile Ads MobileAds entry point: initialization completes at once.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static boolean initialized;
    public static RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static void initialize(Context context) {
        initialized = true;
    }

    // The listener runs on the main thread after the caller returns, as the SDK does.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
