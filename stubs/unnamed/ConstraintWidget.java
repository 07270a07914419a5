// Stand-in for constraintlayout's ConstraintWidget, with the members ChainBuilder reads under the library's names: anchors,
// per-orientation sizing and chain links. The library's own class keeps the chain links protected, out of ChainBuilder's reach.
package unnamed;

public class ConstraintWidget {
    public static final int GONE = 8;
    public static final int MATCH_CONSTRAINT_SPREAD = 0;
    public static final int MATCH_CONSTRAINT_PERCENT = 2;
    public static final int MATCH_CONSTRAINT_RATIO = 3;

    // Dimension behaviour along one orientation.
    public enum DimensionBehaviour {
        MATCH_CONSTRAINT
    }

    // Anchors left, right, top, bottom; each is owned by this widget.
    public ConstraintAnchor[] mListAnchors = {new ConstraintAnchor(this), new ConstraintAnchor(this), new ConstraintAnchor(this), new ConstraintAnchor(this)};
    public DimensionBehaviour[] mListDimensionBehaviors = new DimensionBehaviour[2];
    // Match-constraint default per orientation.
    public int[] mResolvedMatchConstraintDefault = new int[2];
    // Chain weight per orientation.
    public float[] mWeight = new float[2];
    // Next match-constraint widget and next widget in the chain, per orientation.
    public ConstraintWidget[] mListNextMatchConstraintsWidget = new ConstraintWidget[2];
    public ConstraintWidget[] mNextChainWidget = new ConstraintWidget[2];
    // Match-constraint default, min and max, per orientation.
    public int mMatchConstraintDefaultWidth, mMatchConstraintDefaultHeight;
    public int mMatchConstraintMinWidth, mMatchConstraintMaxWidth, mMatchConstraintMinHeight, mMatchConstraintMaxHeight;
    public float mDimensionRatio;
    public int visibility;
    public int width, height;

    public int getVisibility() {
        return visibility;
    }

    public DimensionBehaviour getDimensionBehaviour(int orientation) {
        return mListDimensionBehaviors[orientation];
    }

    public int getLength(int orientation) {
        return orientation == 0 ? width : height;
    }
}
