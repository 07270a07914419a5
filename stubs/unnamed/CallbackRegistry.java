// Stand-in for the ads SDK's table of JS calls awaiting a reply, by call id.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    public static final Map<String, ResponseCallback> callbacks = new ConcurrentHashMap<>();
}
