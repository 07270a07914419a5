// Stand-in for the obfuscated ads error factory.
package unnamed;

public final class ie6 {
    public static r93 d(int code, String message, Throwable cause) {
        return new r93(code, message != null ? message : cause != null ? cause.getMessage() : null);
    }

    // A failure that carries no error of its own is an internal error (code 0).
    public static r93 b(Throwable error, String message) {
        return d(0, message, error);
    }
}
