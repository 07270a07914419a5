package unnamed;

/**
 * The app's remote config record (CategoryApi.setId). Status "1" marks a usable record; validate
 * applies it to AdConfig.
 */
public class ServerRecord {
    public String status;
    /** "Ad Mob" or another network name; empty keeps the current one. */
    public String adNetwork;

    public String getStatus() {
        return status;
    }

    public void validate() {
        if (adNetwork != null && !adNetwork.isEmpty()) {
            AdConfig.adNetwork = adNetwork;
        }
    }
}
