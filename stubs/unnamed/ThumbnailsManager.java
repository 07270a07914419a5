// Stand-in for the photo-filter library's ThumbnailsManager: filters each queued thumbnail.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    public static List<ThumbnailItem> filterThumbs = new ArrayList<>();
    public static List<ThumbnailItem> processedThumbs = new ArrayList<>();

    /** Adds a thumbnail to be filtered. */
    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /** Clears both lists. */
    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
        processedThumbs = new ArrayList<>();
    }

    /** Filters every queued thumbnail and returns them in order. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem thumb : filterThumbs) {
            thumb.image = thumb.filter.processFilter(thumb.image.copy(Bitmap.Config.ARGB_8888, true));
            processedThumbs.add(thumb);
        }
        return processedThumbs;
    }
}
