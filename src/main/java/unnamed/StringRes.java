package unnamed;

/** Story maker ad unit, product ids and billing keys. */
public class StringRes {
    public static final int interstitialAdUnitId = R.string.interstitial_ad_unit_id;
    public static final int monthProductId = R.string.monthProductId;
    public static final int yearProductId = R.string.yearProductId;
    public static final int licenseKey = R.string.licenseKey;
    public static final int publicKey = R.string.publicKey;
}
