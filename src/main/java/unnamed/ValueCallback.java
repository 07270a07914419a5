/*
 * Receives ConfigValue results via onValue; the deprecated formatValue turns one into a String.
 */
package unnamed;

public interface ValueCallback<T> {
    @Deprecated
    String formatValue(ConfigValue configValue);

    void onValue(ConfigValue configValue);
}
