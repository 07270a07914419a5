// Stand-in for the ads show timer: when showing began and ended.
package unnamed;

import android.os.SystemClock;

public class ShowTimer {
    public long startedAt;
    public long endedAt;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void end() {
        endedAt = SystemClock.elapsedRealtime();
    }
}
