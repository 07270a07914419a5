/*
 * Wraps a loaded rewarded ad and controls how it is shown and released. show applies an optional
 * background-app check controlled by a config flag, allows one successful attempt through the
 * shown flag, times the presentation, and hands off to the presenter. The ad web view is held only
 * weakly and is destroyed in finalize, depending on a config flag. The reward comes from the
 * response's reward metadata when present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class RewardedAd2 extends LoadedAdBase {
    public final Context context;
    public final WeakReference<AdWebView> adRef;
    public final ShowTimer timer;
    public final FullScreenListener callback;
    public final ResponseInfoSource responseInfoSource;
    public final RewardItem rewardItem;
    public final LifecycleHelper lifecycleHelper;
    public final AdPresenter adPresenter;
    public final PolicyViolationReporter policyHandler;
    public boolean shown = false;

    public RewardedAd2(
            AdLoadState parentState,
            Context context,
            AdWebView ad,
            AdPresenter adPresenter,
            ShowTimer timer,
            FullScreenListener callback,
            ResponseInfoSource responseInfoSource,
            LifecycleHelper lifecycleHelper,
            AdServerResponse response,
            PolicyViolationReporter policyHandler) {
        super(parentState);
        this.context = context;
        this.adPresenter = adPresenter;
        // The weak reference does not keep the web view alive, so every reader must handle null.
        this.adRef = new WeakReference<>(ad);
        this.timer = timer;
        this.callback = callback;
        this.responseInfoSource = responseInfoSource;
        this.lifecycleHelper = lifecycleHelper;
        this.policyHandler = policyHandler;

        // Without reward metadata, the reward defaults to amount 1 with an empty type.
        AdResponseEntry metadata = response.rewardMetadata;
        rewardItem = new RewardItem(
                metadata != null ? metadata.rewardAmount : 1,
                metadata != null ? metadata.rewardType : ""
        );
    }

    public final Bundle getResponseInfo() {
        return responseInfoSource.getResponseInfo();
    }

    public final RewardItem getRewardItem() {
        return rewardItem;
    }

    public final boolean isLifecycleReady() {
        return lifecycleHelper.isReady();
    }

    public final boolean isShown() {
        return shown;
    }

    public final boolean show(boolean isImmersiveMode, Activity activity) {
        // When the check is enabled and the app is in the background, show refuses and may report
        // the ad unit id. It returns false without setting shown, so a later call can still show
        // the ad.
        if (((Boolean) ConfigReader.getInstance().getValue(RewardedFlags.backgroundShowCheck)).booleanValue()) {
            AdSdk.getInstance();
            if (AdUtils.isAppInBackground(context)) {
                AdLog.warn(
                        "Rewarded ads that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit https://googlemobileadssdk.page.link/admob-interstitial-policies");
                callback.onShowRefused();
                if (((Boolean) ConfigReader.getInstance().getValue(RewardedFlags.backgroundShowReport)).booleanValue()) {
                    policyHandler.report(super.loadState.response.entry.adUnitId);
                }
                return false;
            }
        }

        // A second call fails with error code 10 through callback.onFailure.
        if (shown) {
            AdLog.warn("The rewarded ad have been showed.");
            callback.onFailure(AdErrors.create(10, null, null));
            return false;
        } else {
            // shown is set before presenting, so even a PresentationException consumes the single
            // show.
            shown = true;
            timer.start();
            // A null activity falls back to the context given at construction.
            Context showContext = activity == null ? this.context : activity;
            try {
                adPresenter.present(isImmersiveMode, showContext, callback);
                // timer.end runs only when present returns normally.
                timer.end();
                return true;
            } catch (PresentationException e) {
                callback.onPresentationFailed(e);
                return false;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            AdWebView ad = adRef.get();
            // With the executor flag on, the web view is destroyed on the background executor and
            // only if the ad was never shown. With the flag off, it is destroyed whenever it is
            // still reachable.
            if (((Boolean) ConfigReader.getInstance().getValue(RewardedFlags.destroyOnExecutor)).booleanValue()) {
                if (!shown && ad != null) {
                    AdExecutors.background.execute(() -> {
                        ad.destroy();
                    });
                }
            } else if (ad != null) {
                ad.destroy();
            }
        } finally {
            super.finalize();
        }
    }

    public final boolean isDestroyed() {
        AdWebView ad = adRef.get();
        // Returns false once the weak reference has been cleared.
        return ad != null && !ad.C0();
    }
}
