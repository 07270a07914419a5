// Stand-in for constraintlayout's motion controller as WidgetState asks it: center and velocity at a path position.
package unnamed;

public interface MotionPath {
    void getCenter(double position, float[] center, float[] velocity);
}
