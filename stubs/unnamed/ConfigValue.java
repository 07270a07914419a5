// Stand-in for the value ValueCallback receives.
package unnamed;

public class ConfigValue {
}
