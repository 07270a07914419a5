// Stand-in for Guava's obfuscated Objects.equal.
package unnamed;

import java.util.Objects;

public final class sp6 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
