// Stand-in for the ads SDK's failed-future helper.
package unnamed;

public final class FutureUtils {
    public static <V> FutureValue<V> failed(Throwable error) {
        return Futures.immediateFailedFuture(error);
    }
}
