// Stand-in for the ads SDK's flag reader: a set value, else the flag's (or integer key's) default.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigReader {
    public static final ConfigReader instance = new ConfigReader();
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static ConfigReader getInstance() {
        return instance;
    }

    public Object getValue(IntConfigKey key) {
        Object value = values.get(key.name);
        return value != null ? value : key.defaultValue;
    }

    public Object getValue(FlagFactory<?> flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
