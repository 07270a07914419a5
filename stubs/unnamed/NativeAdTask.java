// Stand-in for the Play-services ads native view creation task: asks the loader factory's native creator.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdTask implements AdCreationTask<NativeAdDelegate> {
    public final AdLoaderFactory owner;
    public final FrameLayout container;
    public final FrameLayout overlay;
    public final Context context;

    public NativeAdTask(AdLoaderFactory owner, FrameLayout container, FrameLayout overlay, Context context) {
        this.owner = owner;
        this.container = container;
        this.overlay = overlay;
        this.context = context;
    }

    @Override
    public NativeAdDelegate create(Context context, boolean useClientJar) {
        return owner.nativeFactory.createNativeAd(container, overlay, this.context);
    }
}
