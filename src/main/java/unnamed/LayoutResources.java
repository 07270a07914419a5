package unnamed;

/** Layout ids of the aspect-ratio crop fragment. */
public class LayoutResources {
    public static final int fragment_image_crop = R.layout.fragment_image_crop;
}
