// Stand-in for the obfuscated ads show timer: when showing began and ended.
package unnamed;

import android.os.SystemClock;

public class w15 {
    public long startedAt;
    public long endedAt;

    public void c() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void d() {
        endedAt = SystemClock.elapsedRealtime();
    }
}
