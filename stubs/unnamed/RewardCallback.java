// Stand-in for a Play-services ads internal callback passed to each created ad.
package unnamed;

public interface RewardCallback {
}
