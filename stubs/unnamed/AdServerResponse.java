// Stand-in for the ads server response: the reward metadata and the response entry.
package unnamed;

public class AdServerResponse {
    public final AdResponseEntry rewardMetadata;
    public final AdResponseEntry entry;

    public AdServerResponse(AdResponseEntry rewardMetadata, AdResponseEntry entry) {
        this.rewardMetadata = rewardMetadata;
        this.entry = entry;
    }
}
