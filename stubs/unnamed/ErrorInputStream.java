// Stand-in for the ads SDK's stream-open failure, with its error code.
package unnamed;

public class ErrorInputStream extends Exception {
    public final int code;

    public ErrorInputStream(int code) {
        super("Stream open failed with code " + code);
        this.code = code;
    }
}
