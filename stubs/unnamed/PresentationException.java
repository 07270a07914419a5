// Stand-in for the ads presentation failure.
package unnamed;

public class PresentationException extends Exception {
    public PresentationException(String message) {
        super(message);
    }
}
