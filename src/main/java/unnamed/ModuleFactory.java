/*
 * Each get call fetches the current context and settings from their providers and wraps them in a
 * new SettingsUtilsHolder, passing null as the third argument.
 */
package unnamed;

import android.content.Context;

public final class ModuleFactory implements ProviderSource {
    public final Module module;
    public final Provider<Context> contextProvider;
    public final Provider<Settings> settingsProvider;

    public ModuleFactory(Module module, Provider<Context> contextProvider,
                            Provider<Settings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // The providers are read on every call, so no holder instance is cached here.
        Context context = this.contextProvider.get();
        Settings settings = this.settingsProvider.get();
        return new SettingsUtilsHolder(context, settings, null);
    }
}
