package unnamed;

/** Layout ids of the photo editor's rotate fragment. */
public class RotateLayouts {
    public static final int fragment_rotate = R.layout.fragment_rotate;
}
