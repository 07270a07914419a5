package unnamed;

import android.app.Activity;

import com.valtemex.photocollagemaker.activities.MainActivity;

/**
 * Shows the hub's interstitial at a placement, then lets the caller go on. The caller navigates
 * in onComplete, so it is always called, with or without an ad.
 */
public class AdManager {
    public enum Placement {ATTR_ON_PHOTO_SCREEN, ATTR_ON_HOME_SCREEN}

    public interface Callback {
        void onComplete();
    }

    public static AdManager instance;
    /** The screen an ad may be shown over; cleared when that screen goes away. */
    public Activity currentActivity;

    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void reset() {
        currentActivity = null;
    }

    public static void showAd(Activity activity, Placement placement, Callback callback) {
        // The hub holds the interstitial (and skips it for premium users); with no hub yet there is
        // none to show, and getInstance() would build an activity with no context.
        if (MainActivity.instance != null) {
            MainActivity.instance.showInterstitialAd(activity);
        }
        callback.onComplete();
    }
}
