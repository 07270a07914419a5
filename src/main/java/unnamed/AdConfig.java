package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/**
 * App-wide ad, premium and hand-off state, kept in memory for the process. isPremium is the one
 * premium flag: billing sets it, and every ad and lock check reads it.
 */
public class AdConfig {
    public static boolean isPremium = false;
    /** "Ad Mob" selects the AdMob units; any other value the Audience Network ones. */
    public static String adNetwork = "Ad Mob";
    /** Interstitial pacing: isAds turns on one minute after the first launch or a dismissal. */
    public static boolean isAds = false;
    public static boolean firstLaunch = true;
    public static boolean firstAdHandled = false;
    public static boolean showInterstitial = false;
    public static boolean deferInterstitial = false;

    /** Prices shown on the premium screen until billing returns the real ones. */
    public static String monthPrice = "";
    public static String yearPrice = "";

    public static String shareText = "Download this amazing app\n\nhttps://play.google.com/store/apps/details?id=com.photoeditor.pixcellabphotoedito";
    public static String rateUrl = "https://play.google.com/store/apps/details?id=com.photoeditor.pixcellabphotoedito";
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_NAME";

    /** The image on the share screen and the one handed from there to the next editor. */
    public static Bitmap sharedBitmap;
    public static Bitmap effectBitmap;
    /** One-shot flags of the share screen: a saved bitmap to show instead, and parts to hide. */
    public static boolean useSavedBitmap = false;
    public static Bitmap savedBitmap;
    public static boolean returnFromEditor = false;
    public static boolean removeAdHidden = false;
    /** The temporary copy written for the last share, deleted when the user comes back. */
    public static File sharedFile;
}
