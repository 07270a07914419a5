// Stand-in for the obfuscated ads policy-violation reporter.
package unnamed;

public interface lm6 {
    void a(String adUnitId);
}
