// Stand-in for the settings type ModuleFactory passes to SettingsUtilsHolder.
package unnamed;

public class Settings {
}
