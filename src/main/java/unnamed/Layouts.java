package unnamed;

/** Layout ids of the photo editor's brightness fragment. */
public class Layouts {
    public static final int brightnessFragment = R.layout.fragment_brightness;
}
