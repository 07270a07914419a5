// Stand-in for an obfuscated ads response source type held by ResponseBundle.
package unnamed;

public class g68 {
}
