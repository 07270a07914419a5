/*
 * Creates one SharedInstance at class load; getInstance returns that same object every time.
 */
package unnamed;

public final class InstanceHolder {
    public static final SharedInstance instance = new SharedInstance();

    public static SharedInstance getInstance() {
        return instance;
    }
}
