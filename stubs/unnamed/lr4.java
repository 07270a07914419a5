// Stand-in for the obfuscated ads lifecycle helper.
package unnamed;

public interface lr4 {
    boolean b();
}
