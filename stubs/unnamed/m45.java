// Stand-in for the obfuscated ads presentation failure.
package unnamed;

public class m45 extends Exception {
    public m45(String message) {
        super(message);
    }
}
