// Stand-in for the ads request parameters of one load.
package unnamed;

public class AdRequestParams {
}
