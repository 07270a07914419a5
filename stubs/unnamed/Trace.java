// Stand-in for the ads SDK's timing marks: records when the current section began.
package unnamed;

import android.os.SystemClock;

public final class Trace {
    public static volatile long lastMark;

    public static void record() {
        lastMark = SystemClock.elapsedRealtime();
    }

    public static void beginSection() {
        record();
    }
}
