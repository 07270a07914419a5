// Stand-in for the ads singleton that holds the SDK utilities.
package unnamed;

public final class AdSdk {
    public static final AdSdk instance = new AdSdk();

    public static AdSdk getInstance() {
        return instance;
    }
}
