// Stand-in for the Play-services ads client registry: the ping reporter and the SDK version info.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AdClientRegistry {
    public static final PingReporter pingReporter = new PingReporter();
    public static final VersionInfo versionInfo = new VersionInfo("stand-in");

    public static PingReporter getPingReporter() {
        return pingReporter;
    }

    public static VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public static final class VersionInfo {
        public final String sdkVersion;

        public VersionInfo(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }
    }

    // No ads server here, so a ping is written to the log with its parameters.
    public static final class PingReporter {
        public void sendPing(Context context, String sdkVersion, String endpoint, Bundle params, boolean async) {
            Log.i("Ads", "ping " + endpoint + " v" + sdkVersion + " " + params);
        }
    }
}
