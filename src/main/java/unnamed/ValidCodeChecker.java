/*
 * Accepts exactly the codes 0, 1, 2 and 1000, through one shared, stateless instance.
 */
package unnamed;

public final class ValidCodeChecker implements CodeChecker {
    public static final CodeChecker instance = new ValidCodeChecker();

    @Override
    public final boolean isValidCode(int code) {
        return (code == 0)
                || (code == 1)
                || (code == 2)
                || (code == 1000);
    }
}
