// Stand-in for one of ServiceContainer's services: the context and dimensions it works with.
package unnamed;

import android.content.Context;

public class FileService {
    public final Context context;
    public final CoverPictureDimensions dimensions;

    public FileService(Context context, CoverPictureDimensions dimensions) {
        this.context = context;
        this.dimensions = dimensions;
    }
}
