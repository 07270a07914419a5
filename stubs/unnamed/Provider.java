// Stand-in for javax.inject.Provider as the SDK's generated factories use it.
package unnamed;

public interface Provider<T> {
    T get();
}
