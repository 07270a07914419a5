// Stand-in for the ads SDK's fallback that turns a wrapped ExecutionException back into its cause.
package unnamed;

public final class HandlerExecutor implements Futures.Fallback<Throwable, Object> {
    public static final Futures.Fallback INSTANCE = new HandlerExecutor();

    @Override
    public FutureValue<Object> apply(Throwable error) {
        return Futures.immediateFailedFuture(Futures.causeOf(error));
    }
}
