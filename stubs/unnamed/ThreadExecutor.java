// Stand-in for Guava's ListeningExecutorService as the ads SDK uses it.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs work on the wrapped service; submit's Completer receives the result or thrown error.
 */
public class ThreadExecutor implements Executor {
    public final ExecutorService service;

    public ThreadExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }

    public <T> FutureValue<T> submit(Callable<T> task) {
        Completer<T> result = new Completer<>();
        service.execute(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable error) {
                result.setException(error);
            }
        });
        return result;
    }
}
