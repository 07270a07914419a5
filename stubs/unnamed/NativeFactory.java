// Stand-in for the Play-services ads native-ad view delegate creator.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public interface NativeFactory {
    NativeAdDelegate createNativeAd(FrameLayout container, FrameLayout overlay, Context context);
}
