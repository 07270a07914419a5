package unnamed;

import android.content.Context;

/** Holds the application context for the story home and share screens. */
public class CacheHelper {
    public Context context;

    public CacheHelper(Context context) {
        this.context = context;
    }
}
