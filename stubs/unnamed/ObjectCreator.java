// Stand-in for a Bundleable-style creator: makes one instance of its type.
package unnamed;

public interface ObjectCreator<T> {
    T create();
}
