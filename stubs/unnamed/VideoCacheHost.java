// Stand-in for the ads SDK's video-cache owner: passes cache events to its listener.
package unnamed;

import java.util.Map;

public class VideoCacheHost {
    public interface Listener {
        void onEvent(String name, Map<String, String> details);
    }

    public final Listener listener;

    public VideoCacheHost(Listener listener) {
        this.listener = listener;
    }

    public static void dispatchEvent(VideoCacheHost host, String name, Map<String, String> details) {
        host.listener.onEvent(name, details);
    }
}
