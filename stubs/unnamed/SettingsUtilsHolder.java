// Stand-in for the value ModuleFactory builds: the context and settings it was given.
package unnamed;

import android.content.Context;

public class SettingsUtilsHolder {
    public final Context context;
    public final Settings settings;
    public final Object extra;

    public SettingsUtilsHolder(Context context, Settings settings, Object extra) {
        this.context = context;
        this.settings = settings;
        this.extra = extra;
    }
}
