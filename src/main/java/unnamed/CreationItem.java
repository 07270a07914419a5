package unnamed;

import android.graphics.Bitmap;

/**
 * One saved photo of the photo editor: file name, path and thumbnail.
 */
public class CreationItem {
    public String name;
    public String path;
    public Bitmap thumb;

    public CreationItem(String name, String path, Bitmap thumb) {
        this.name = name;
        this.path = path;
        this.thumb = thumb;
    }
}
