/*
 * Single-method callback whose onReady takes no arguments and returns nothing.
 */
package unnamed;

public interface ReadyListener {
    public void onReady();
}
