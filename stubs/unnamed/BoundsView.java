// Stand-in for constraintlayout's FloatLayout: a view laid out with float bounds.
package unnamed;

public interface BoundsView {
    void layout(float left, float top, float right, float bottom);
}
