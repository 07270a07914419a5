// Stand-in for Guava's ListenableFuture as the ads SDK uses it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureValue<T> extends Future<T> {
    void addListener(Runnable listener, Executor executor);
}
