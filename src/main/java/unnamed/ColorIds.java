package unnamed;

/** Draft grid overlay colours, marked and plain. */
public class ColorIds {
    public static final int markedOverlay = R.color.markedOverlay;
    public static final int plainOverlay = R.color.plainOverlay;
}
