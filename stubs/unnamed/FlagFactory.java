// Stand-in for the ads SDK's flag definition: a name and its default value.
package unnamed;

public class FlagFactory<T> {
    public final String name;
    public final T defaultValue;

    public FlagFactory(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static FlagFactory<Double> ofDouble(String name, double defaultValue) {
        return new FlagFactory<>(name, defaultValue);
    }

    public static FlagFactory<Boolean> ofBoolean(String name, boolean defaultValue) {
        return new FlagFactory<>(name, defaultValue);
    }
}
