// Stand-in for the photo-filter library's ThumbnailItem, called by an obfuscated name.
package unnamed;

import android.graphics.Bitmap;

public class vi1 {
    /** The filter's name. */
    public String a;
    public Bitmap a_5;
    public hv a_6 = new hv();
}
