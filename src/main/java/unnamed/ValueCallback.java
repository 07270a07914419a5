package unnamed;

public interface ValueCallback {
    @Deprecated
    String formatValue(ConfigValue configValue);

    void onValue(ConfigValue configValue);
}
