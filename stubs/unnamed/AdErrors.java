// Stand-in for the ads error factory.
package unnamed;

public final class AdErrors {
    public static AdError create(int code, String message, Throwable cause) {
        return new AdError(code, message != null ? message : cause != null ? cause.getMessage() : null);
    }

    // A failure that carries no error of its own is an internal error (code 0).
    public static AdError fromThrowable(Throwable error, String message) {
        return create(0, message, error);
    }
}
