// Stand-in for the obfuscated R.styleable entries of MotionHelper: constraintlayout's own MotionHelper attributes.
package unnamed;

public final class Styleable {
    public static final int[] MOTION_HELPER = androidx.constraintlayout.widget.R.styleable.MotionHelper;
    public static final int MOTION_HELPER_ANIMATE_TARGETS = androidx.constraintlayout.widget.R.styleable.MotionHelper_onShow;
    public static final int MOTION_HELPER_USE_ANIMATION = androidx.constraintlayout.widget.R.styleable.MotionHelper_onHide;
}
