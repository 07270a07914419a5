// Stand-in for the Google Mobile Ads InitializationStatus: no adapters, so it carries nothing.
package unnamed;

public class InitializationStatus {
}
