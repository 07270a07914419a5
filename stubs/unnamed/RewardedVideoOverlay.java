// Stand-in for the Play-services ads internal rewarded-video overlay interface.
package unnamed;

public interface RewardedVideoOverlay {
}
