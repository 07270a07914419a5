// Stand-in for the photo-filter library's ThumbnailsManager, called by an obfuscated name: filters each queued thumbnail.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class zi1 {
    public static List<vi1> filterThumbs = new ArrayList<>();
    public static List<vi1> processedThumbs = new ArrayList<>();

    /** Adds a thumbnail to be filtered. */
    public static void a(vi1 thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /** Clears both lists. */
    public static void b() {
        filterThumbs = new ArrayList<>();
        processedThumbs = new ArrayList<>();
    }

    /** Filters every queued thumbnail and returns them in order. */
    public static List<vi1> c(Context context) {
        for (vi1 thumb : filterThumbs) {
            thumb.a_5 = thumb.a_6.c(thumb.a_5.copy(Bitmap.Config.ARGB_8888, true));
            processedThumbs.add(thumb);
        }
        return processedThumbs;
    }
}
