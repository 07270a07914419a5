// Stand-in for the ads SDK's url check.
package unnamed;

import android.webkit.URLUtil;

public final class UrlUtils {
    public static boolean isInvalid(String url) {
        return url == null || !URLUtil.isValidUrl(url);
    }
}
