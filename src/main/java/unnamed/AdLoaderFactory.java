/*
 * Builds each ad format by wrapping the request in a format-specific task object and calling that
 * task's create method with the context, then casting the result to the expected ad interface. The
 * instance holds seven per-format factories, fixed at construction, and one replaceable callback;
 * static accessors read or set these on a given instance. Every create method passes false as the
 * second create argument except the rewarded-video path, which reads it from the launching
 * activity's intent. reportNoAdsFallback is independent of any instance and sends a ping through
 * the registry's reporter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public final class AdLoaderFactory {

    public final AppBuilderFactory appBuilderFactory;
    public final BannerFactory bannerFactory;
    public final InterstitialFactory interstitialFactory;
    public final RewardedFactory rewardedFactory;
    public final NativeFactory nativeFactory;
    public final AppEventFactory appEventFactory;
    public final VideoFactory videoFactory;

    /**
     * Only non-final field; it is read and replaced through the static getCallback and setCallback
     * pair rather than at construction.
     */
    public AdCallback callback;

    public AdLoaderFactory(AppBuilderFactory appFactory, BannerFactory appBannerFactory,
                    InterstitialFactory appInterstitialFactory, RewardedFactory appRewardedFactory,
                    NativeFactory appNativeFactory, AppEventFactory appAppEventFactory,
                    VideoFactory appVideoFactory) {
        this.appBuilderFactory = appFactory;
        this.bannerFactory = appBannerFactory;
        this.interstitialFactory = appInterstitialFactory;
        this.rewardedFactory = appRewardedFactory;
        this.nativeFactory = appNativeFactory;
        this.appEventFactory = appAppEventFactory;
        this.videoFactory = appVideoFactory;
    }

    public static BannerFactory getBannerFactory(AdLoaderFactory factory) {
        return factory.bannerFactory;
    }

    public static AppBuilderFactory getAppBuilderFactory(AdLoaderFactory factory) {
        return factory.appBuilderFactory;
    }

    public static InterstitialFactory getInterstitialFactory(AdLoaderFactory factory) {
        return factory.interstitialFactory;
    }

    public static RewardedFactory getRewardedFactory(AdLoaderFactory factory) {
        return factory.rewardedFactory;
    }

    public static AppEventFactory getAppEventFactory(AdLoaderFactory factory) {
        return factory.appEventFactory;
    }

    public static AdCallback getCallback(AdLoaderFactory factory) {
        return factory.callback;
    }

    public static void setCallback(AdLoaderFactory factory, AdCallback callback) {
        factory.callback = callback;
    }

    /**
     * Builds a bundle with action "no_ads_fallback" and flow set to the given string, then sends
     * it with the registry's SDK version string and the "gmob-apps" label; a null adTypeStr is
     * stored as a null flow value.
     */
    public static void reportNoAdsFallback(Context ctx, String adTypeStr) {
        Bundle params = new Bundle();
        params.putString("action", "no_ads_fallback");
        params.putString("flow", adTypeStr);
        AdClientRegistry.getPingReporter().sendPing(ctx, AdClientRegistry.getVersionInfo().sdkVersion, "gmob-apps", params, true);
    }

    /**
     * The cast trusts the task to produce the named type; any other result throws
     * ClassCastException here rather than in the caller.
     */
    public final BannerAd createBannerAd(Context ctx, String adUnitId, RewardCallback rewardCallback) {
        return (BannerAd) new BannerAdTask(this, ctx, adUnitId, rewardCallback).create(ctx, false);
    }

    public final FullScreenAd createInterstitialAd(Context ctx, AdDimensions adSize, String adUnitId, RewardCallback rewardCallback) {
        return (FullScreenAd) new InterstitialAdTask(this, ctx, adSize, adUnitId, rewardCallback).create(ctx, false);
    }

    public final FullScreenAd createRewardedAd(Context ctx, AdDimensions adSize, String adUnitId, RewardCallback rewardCallback) {
        return (FullScreenAd) new RewardedAdTask(this, ctx, adSize, adUnitId, rewardCallback).create(ctx, false);
    }

    /**
     * Unlike the other formats, this path takes no reward callback; the container and overlay
     * frames go to the task, and the context is passed last.
     */
    public final NativeAdDelegate createNativeAd(Context ctx, FrameLayout container, FrameLayout overlay) {
        return (NativeAdDelegate) new NativeAdTask(this, container, overlay, ctx).create(ctx, false);
    }

    public final AppEventAd createAppEventAd(Context ctx, RewardCallback rewardCallback) {
        return (AppEventAd) new AppEventAdTask(this, ctx, rewardCallback).create(ctx, false);
    }

    /**
     * The task is typed, so no cast is needed; this is the only create call whose second argument
     * can be true.
     */
    public final RewardedVideoOverlay createRewardedVideoAd(Activity ctx) {
        AdCreationTask<RewardedVideoOverlay> appLoader = new RewardedVideoAdTask(this, ctx);

        boolean isClient = false;
        Intent intent = ctx.getIntent();
        // A missing extra is logged and leaves isClient false; when present, its boolean value is
        // used, still defaulting to false if it is not a boolean.
        if (!intent.hasExtra("com.google.android.gms.ads.internal.overlay.useClientJar")) {
            AdLog.debug("useClientJar flag not found in activity intent extras.");
        } else {
            isClient = intent.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false);
        }
        return appLoader.create(ctx, isClient);
    }

    public final SearchAdDelegate createSearchAdView(Context ctx, String adUnitId, RewardCallback rewardCallback) {
        return (SearchAdDelegate) new SearchAdViewTask(this, ctx, adUnitId, rewardCallback).create(ctx, false);
    }

    public final AppOpenAdDelegate createAppOpenAd(Context ctx, RewardCallback rewardCallback) {
        return (AppOpenAdDelegate) new AppOpenAdTask(this, ctx, rewardCallback).create(ctx, false);
    }


}
