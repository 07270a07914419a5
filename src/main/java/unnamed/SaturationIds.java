/*
 * Each constant equals the R.id field of the same name, so the saturation screen looks up its
 * views through this class; RotateIds holds the same ten names.
 */
package unnamed;

/** View ids of the Saturation fragment's layout. */
public class SaturationIds {
    public static final int image = R.id.image;
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int value_text = R.id.value_text;
    public static final int value_container = R.id.value_container;
    public static final int seek_crop = R.id.seek_crop;
    public static final int cancel = R.id.cancel;
    public static final int title = R.id.title;
    public static final int ok = R.id.ok;
    public static final int head = R.id.head;
    public static final int stick_success_overlay = R.id.stick_success_overlay;
}
