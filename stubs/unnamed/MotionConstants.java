// Stand-in for constraintlayout's Key.UNSET.
package unnamed;

public final class MotionConstants {
    public static final int UNSET = -1;
}
