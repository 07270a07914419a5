package unnamed;

/**
 * Continuation which requires the value be a non-null
 * object. If the value is {@code null}, the task is failed.
 */
public final class RequiredValueContinuation implements FutureTransform {
    public final FutureValue sourceTask;

    public RequiredValueContinuation(final FutureValue sourceTask) {
        this.sourceTask = sourceTask;
    }

    @Override
    public final FutureValue requireValue(Object value) {
        // A null value yields a failed future with code 1. Any other value returns the stored
        // sourceTask unchanged.
        return value == null ? FutureUtils.failed(new AdRequestException(1, "Retrieve required value in native ad response failed.")) : this.sourceTask;
    }
}
