/*
 * Runnable that reports a finished precache. run builds a map with event "precacheComplete", the
 * source and cached paths, and the duration as decimal text, then dispatches it to the owner under
 * "onPrecacheEvent".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrecacheCompleteTask implements Runnable {
    public final VideoCacheHost owner;
    public final String src;
    public final String cachedSrc;
    public final long totalDuration;

    public PrecacheCompleteTask(VideoCacheHost owner, String srcUrl, String cachePath, long duration) {
        this.owner = owner;
        this.src = srcUrl;
        this.cachedSrc = cachePath;
        this.totalDuration = duration;
    }

    @Override
    public final void run() {
        Map<String, String> details = new HashMap<>();
        details.put("event", "precacheComplete");
        details.put("src", this.src);
        details.put("cachedSrc", this.cachedSrc);
        // The map holds strings only, so the long is sent in plain decimal form; for example,
        // 12500 becomes "12500".
        details.put("totalDuration", Long.toString(this.totalDuration));
        VideoCacheHost.dispatchEvent(this.owner, "onPrecacheEvent", details);
    }
}
