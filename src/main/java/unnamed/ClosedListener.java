/*
 * Single-method callback whose onClosed takes no arguments and returns nothing.
 */
package unnamed;

public interface ClosedListener {
    public void onClosed();
}
