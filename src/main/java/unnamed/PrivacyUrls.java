package unnamed;

/** The privacy policy page shown by PrivacyPolicyActivity. */
public class PrivacyUrls {
    public static String URL = "https://YOUR_PRIVACY_POLICY_URL";
}
