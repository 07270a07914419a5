/*
 * Maps each crop aspect-ratio label to its string resource id, so a screen can pick a label by the
 * ratio's name.
 */
package unnamed;

/** String ids of the crop aspect-ratio labels. */
public class StringResources {
    public static final int ratio_1_1 = R.string.ratio_1_1;
    public static final int ratio_2_3 = R.string.ratio_2_3;
    public static final int ratio_3_2 = R.string.ratio_3_2;
    public static final int ratio_4_3 = R.string.ratio_4_3;
    public static final int ratio_3_4 = R.string.ratio_3_4;
    public static final int ratio_16_9 = R.string.ratio_16_9;
    public static final int ratio_9_16 = R.string.ratio_9_16;
}
