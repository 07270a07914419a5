// Stand-in for Guava's AsyncFunction as the ads SDK's native-ad continuations use it.
package unnamed;

public interface FutureTransform {
    FutureValue requireValue(Object value) throws Exception;
}
