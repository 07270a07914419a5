// Stand-in for the ads response entry: reward type, reward amount and ad unit id.
package unnamed;

public class AdResponseEntry {
    public final String rewardType;
    public final int rewardAmount;
    public final String adUnitId;

    public AdResponseEntry(String rewardType, int rewardAmount, String adUnitId) {
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
        this.adUnitId = adUnitId;
    }
}
