// Stand-in for Dagger's DoubleCheck.lazy: asks the provider once and keeps its value.
package unnamed;

public final class LazyProviders {
    public static <T> Provider<T> lazyOf(Provider<T> provider) {
        return new Provider<T>() {
            public T value;

            @Override
            public synchronized T get() {
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}
