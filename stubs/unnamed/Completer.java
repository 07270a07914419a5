// Stand-in for Guava's SettableFuture as the ads SDK uses it: completed later with a value or an exception.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class Completer<O> extends CompletableFuture<O> implements FutureValue<O> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
