// Stand-in for the obfuscated ads web view of a loaded ad.
package unnamed;

public interface zc4 {
    void destroy();

    boolean C0();
}
