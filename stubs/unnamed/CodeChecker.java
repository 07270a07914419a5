// Stand-in for a code validator interface.
package unnamed;

public interface CodeChecker {
    boolean isValidCode(int code);
}
