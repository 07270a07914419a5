package unnamed;

/** Layout ids of the photo editor's saturation fragment. */
public class SaturationLayouts {
    public static final int fragment_saturation = R.layout.fragment_saturation;
}
