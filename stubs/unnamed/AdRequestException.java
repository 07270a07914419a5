// Stand-in for the ads SDK's request failure with its error code.
package unnamed;

public class AdRequestException extends Exception {
    public final int code;

    public AdRequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
