// Stand-in for the ads SDK's reward item of a loaded ad: a RewardItem built from its type and amount.
package unnamed;

public class AdRewardItem extends RewardItem {
    public AdRewardItem(String type, int amount) {
        super(amount, type);
    }
}
