// Stand-in for the ads SDK's flag table (the keys ImageStreamLoader reads).
package unnamed;

public final class AdConfigKeys {
    public static final IntConfigKey STREAM_TIMEOUT_SECONDS = new IntConfigKey("gads:stream_timeout_seconds", 10);
}
