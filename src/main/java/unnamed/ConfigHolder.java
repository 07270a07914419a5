/*
 * Holds one application config, fixed at construction in a public final field.
 */
package unnamed;

public final class ConfigHolder {
    public final AppConfig config;

    public ConfigHolder(AppConfig init, Setup setup) {
        this.config = init;
    }
}
