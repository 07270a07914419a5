// Stand-in for OkHttp's Util.format: locale-independent formatting.
package unnamed;

import java.util.Locale;

public final class StringFormatter {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
