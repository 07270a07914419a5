// Stand-in for the ads SDK's integer flag: a name and its default.
package unnamed;

public class IntConfigKey {
    public final String name;
    public final int defaultValue;

    public IntConfigKey(String name, int defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
