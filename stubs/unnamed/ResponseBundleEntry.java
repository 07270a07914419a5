// Stand-in for the ads response entry type held by ResponseBundle.
package unnamed;

public class ResponseBundleEntry {
}
