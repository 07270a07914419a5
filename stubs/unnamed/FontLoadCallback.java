// Stand-in for Material's TextAppearanceFontCallback: a font loaded, or failed with a reason.
package unnamed;

import android.graphics.Typeface;

public abstract class FontLoadCallback {
    public abstract void onFailed(int reason);

    public abstract void onLoaded(Typeface typeface, boolean fontResolvedSynchronously);
}
