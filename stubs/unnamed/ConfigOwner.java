// Stand-in for the config loader OwnerCallback reports to: its listener and the key it loads.
package unnamed;

public class ConfigOwner {
    public interface Listener {
        void notifySuccess(String key);

        void notifyFailure(String key, int code);
    }

    public final Listener listener;
    public final String key;

    public ConfigOwner(Listener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    public static Listener getListener(ConfigOwner owner) {
        return owner.listener;
    }

    public static String getKey(ConfigOwner owner) {
        return owner.key;
    }
}
