/*
 * Declares two flags by string key: a session sample rate defaulting to 0.0003 and an enable
 * switch defaulting to false.
 */
package unnamed;

public final class MonitoringFlags {

    public static final FlagFactory<Double> sessionSampleRate =
            FlagFactory.ofDouble("gads:cui_monitoring_session_sample_rate", 0.0003);

    public static final FlagFactory<Boolean> monitoringEnabled =
            FlagFactory.ofBoolean("gads:cui_monitoring_enabled", false);
}
