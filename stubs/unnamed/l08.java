// Stand-in for the obfuscated ads singleton that holds the SDK utilities.
package unnamed;

public final class l08 {
    public static final l08 instance = new l08();

    public static l08 q() {
        return instance;
    }
}
