// Stand-in for the Facebook Audience Network RewardedVideoAd: loads at once, and show plays nothing but runs impression, completed, closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    public RewardedVideoAdListener listener;
    public boolean loaded;

    /**
     * Context and placement ID are ignored, whereas the SDK requests an ad for that placement.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    /**
     * The load here always succeeds, whereas the SDK's load can fail and report onError.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    // A shown ad is used up, as in the SDK.
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public class RewardedVideoAdLoadConfigBuilder {
        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig();
        }
    }

    public static class RewardedVideoLoadAdConfig {
    }
}
