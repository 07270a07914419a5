// Stand-in for the photo-filter library's ThumbnailItem.
package unnamed;

import android.graphics.Bitmap;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
