/*
 * Immutable holder for one request's handler, timer, storage, string key, executor, logger and
 * scheduler. Through RequestExecution it returns only the executor and scheduler; the other parts
 * are read from its public final fields.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ScheduledRequest<U extends AdapterHolder<A>, A extends AdapterCallbacks> implements RequestExecution<U, A> {
    public final RequestHandler<U> requestHandler;
    public final Executor executor;
    public final RequestTimer timer;
    public final RequestStorage storage;
    public final String key;
    public final RequestLogger logger;
    public final RequestScheduler scheduler;

    /**
     * Each argument is stored as given with no null checks, so a null passed here only fails where
     * that field is later used.
     */
    public ScheduledRequest(final RequestHandler<U> requestHandler, final RequestTimer timer, RequestStorage storage, String key, Executor executor, RequestLogger logger, RequestScheduler scheduler) {
        super();
        this.requestHandler = requestHandler;
        this.timer = timer;
        this.storage = storage;
        this.key = key;
        this.executor = executor;
        this.logger = logger;
        this.scheduler = scheduler;
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final RequestScheduler getScheduler() {
        return this.scheduler;
    }
}
