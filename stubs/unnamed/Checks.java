// Stand-in for the argument checks of the libraries here (Glide Preconditions, a library-info check).
package unnamed;

public final class Checks {
    public static String checkNotEmpty(String value) {
        return checkNotEmpty(value, "Must not be null or empty.");
    }

    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }
}
