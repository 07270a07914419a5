package unnamed;

/** Strings of the story share screen; stories are saved in the folder that My Stories lists. */
public class StringIds {
    public static final int file_provider_authority = R.string.file_provider_authority;
    public static final int folder_name = R.string.LocalDirectory;
    public static final int rewarded_ad_unit_id = R.string.rewarded_ad_unit_id;
    public static final int native_ad_unit_id = R.string.native_ad_unit_id;
    public static final int app_name = R.string.app_name;
    public static final int interstitial_ad_unit_id = R.string.interstitial_ad_unit_id;
    public static final int share_chooser_title = R.string.share_chooser_title;
}
