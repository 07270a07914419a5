// Stand-in for the obfuscated ads RewardItem interface.
package unnamed;

public interface i24 {
}
