// Stand-in for the ads response source type held by ResponseBundle.
package unnamed;

public class ResponseSourceInfo {
}
