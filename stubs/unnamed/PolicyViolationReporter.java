// Stand-in for the ads policy-violation reporter.
package unnamed;

public interface PolicyViolationReporter {
    void report(String adUnitId);
}
