// Stand-in for an obfuscated ads response entry type held by ResponseBundle.
package unnamed;

public class h68 {
}
