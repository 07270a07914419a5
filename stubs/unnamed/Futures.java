// Stand-in for Guava's Futures (immediateFailedFuture, catchingAsync) as the ads SDK uses them.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    public interface Fallback<X, V> {
        FutureValue<V> apply(X error) throws Exception;
    }

    public static <V> FutureValue<V> immediateFailedFuture(Throwable error) {
        Completer<V> result = new Completer<>();
        result.setException(error);
        return result;
    }

    // If input fails with an X, the result follows the fallback's future; otherwise it follows input.
    public static <V, X extends Throwable> FutureValue<V> catching(FutureValue<? extends V> input, Class<X> type,
            Fallback<? super X, ? extends V> fallback, Executor executor) {
        Completer<V> result = new Completer<>();
        input.addListener(() -> {
            try {
                result.complete(input.get());
            } catch (Throwable failure) {
                Throwable cause = causeOf(failure);
                if (!type.isInstance(cause)) {
                    result.setException(cause);
                    return;
                }
                try {
                    FutureValue<? extends V> next = fallback.apply(type.cast(cause));
                    next.addListener(() -> {
                        try {
                            result.complete(next.get());
                        } catch (Throwable error) {
                            result.setException(causeOf(error));
                        }
                    }, Runnable::run);
                } catch (Throwable error) {
                    result.setException(error);
                }
            }
        }, executor);
        return result;
    }

    // get() wraps a failure in ExecutionException; the failure itself is its cause.
    public static Throwable causeOf(Throwable failure) {
        return failure instanceof ExecutionException && failure.getCause() != null ? failure.getCause() : failure;
    }
}
