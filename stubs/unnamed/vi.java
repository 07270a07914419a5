// Stand-in for constraintlayout's obfuscated ConstraintWidget: anchors, per-orientation sizing and chain links.
package unnamed;

public class vi {
    // Dimension behaviour along one orientation.
    public enum b {
        MATCH_CONSTRAINT
    }

    // Anchors left, right, top, bottom; each is owned by this widget.
    public qi[] a_17 = {new qi(this), new qi(this), new qi(this), new qi(this)};
    public b[] a_19 = new b[2];
    // Match-constraint default per orientation.
    public int[] a_14 = new int[2];
    // Chain weight per orientation.
    public float[] a_21 = new float[2];
    // Next match-constraint widget and next widget in the chain, per orientation.
    public vi[] a_22 = new vi[2];
    public vi[] b_11 = new vi[2];
    // Match-constraint min, max and percent: horizontal f_2, h_3, i_2; vertical g_2, j, k_2.
    public int f_2, g_2, h_3, i_2, j, k_2;
    // Dimension ratio.
    public float e_4;
    public int visibility;
    public int width, height;

    public int T() {
        return visibility;
    }

    public b s(int orientation) {
        return a_19[orientation];
    }

    public int C(int orientation) {
        return orientation == 0 ? width : height;
    }
}
