// Stand-in for the obfuscated ads request parameters of one load.
package unnamed;

public class hc6 {
}
