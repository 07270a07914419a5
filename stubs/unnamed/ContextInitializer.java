// Stand-in for the ads initializer InitRunnable runs.
package unnamed;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context, String adType);
}
