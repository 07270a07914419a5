// Stand-in for Glide's obfuscated Key.CHARSET (UTF-8).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class mb0 {
    public static final Charset a_4 = StandardCharsets.UTF_8;
}
