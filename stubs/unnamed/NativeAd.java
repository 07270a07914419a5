// Stand-in for the Google Mobile Ads NativeAd: plain texts, no icon, price, store or rating.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public String headline = "Sponsored";
    public String body = "Advertisement";
    public String callToAction = "Open";
    public String advertiser = "Advertiser";

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    // Callers hide the views of assets that come back null.
    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
