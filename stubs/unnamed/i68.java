// Stand-in for an obfuscated ads response metadata type held by ResponseBundle.
package unnamed;

public class i68 {
}
