// Stand-in for the obfuscated ads flag reader: a set value, else the flag's default.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class pb3 {
    public static final pb3 instance = new pb3();
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static pb3 c() {
        return instance;
    }

    public Object b(FlagFactory<?> flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
