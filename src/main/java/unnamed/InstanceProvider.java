/*
 * Exposes one eagerly created SharedComponent that every caller of getInstance shares.
 */
package unnamed;

public final class InstanceProvider {
    public static final SharedComponent instance = new SharedComponent();

    public static SharedComponent getInstance() {
        return instance;
    }
}
