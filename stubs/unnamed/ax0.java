// Stand-in for the obfuscated Preconditions.checkNotNull used by the event bus.
package unnamed;

public final class ax0 {
    public static <T> T j(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
