package unnamed;

import android.content.res.Resources;

public class ResourceUtils {
    public static int[] getIntArray(Resources resources, int id) {
        return resources.getIntArray(id);
    }
}
