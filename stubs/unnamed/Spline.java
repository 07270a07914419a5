// Stand-in for constraintlayout's easing curve type kept per widget state.
package unnamed;

public class Spline {
}
