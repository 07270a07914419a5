// Stand-in for constraintlayout's ConstraintAnchor: its owner, the anchor it connects to and its margin.
package unnamed;

public class ConstraintAnchor {
    public ConstraintAnchor mTarget;
    public final ConstraintWidget mOwner;
    public int mMargin;

    public ConstraintAnchor(ConstraintWidget owner) {
        this.mOwner = owner;
    }

    public int getMargin() {
        return mMargin;
    }
}
