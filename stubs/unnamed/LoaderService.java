// Stand-in for one of ServiceContainer's services: the context and dimensions it works with.
package unnamed;

import android.content.Context;

public class LoaderService {
    public final Context context;
    public final CoverPictureDimensions dimensions;

    public LoaderService(Context context, CoverPictureDimensions dimensions) {
        this.context = context;
        this.dimensions = dimensions;
    }
}
