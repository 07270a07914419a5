/*
 * An immutable choice made of a resource id, a display label and a ratio type; AspectRatioAdapter
 * shows the label and reports the type.
 */
package unnamed;

/** One choice of ImageCropFragment's aspect-ratio list. */
public class AspectRatio {
    public enum AspectRatioType {TYPE11, TYPE23, TYPE32, TYPE43, TYPE34, TYPE169, TYPE916}

    public final int resId;
    public final String label;
    public final AspectRatioType type;

    public AspectRatio(int resId, String label, AspectRatioType type) {
        this.resId = resId;
        this.label = label;
        this.type = type;
    }
}
