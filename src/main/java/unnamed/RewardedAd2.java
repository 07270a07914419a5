package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Wraps a loaded rewarded ad. show succeeds at most once per instance.
 */
public final class RewardedAd2 extends pq4 {
    public final Context context;
    public final WeakReference<zc4> adRef;
    public final w15 timer;
    public final gv4 callback;
    public final ow4 responseInfoSource;
    public final i24 rewardItem;
    public final lr4 lifecycleHelper;
    public final n45 adPresenter;
    public final lm6 policyHandler;
    public boolean shown = false;

    public RewardedAd2(
            oq4 parentState,
            Context context,
            zc4 ad,
            n45 adPresenter,
            w15 timer,
            gv4 callback,
            ow4 responseInfoSource,
            lr4 lifecycleHelper,
            wc6 response,
            lm6 policyHandler) {
        super(parentState);
        this.context = context;
        this.adPresenter = adPresenter;
        // The ad is held weakly, so this wrapper does not keep it alive. Later reads may see null.
        this.adRef = new WeakReference<>(ad);
        this.timer = timer;
        this.callback = callback;
        this.responseInfoSource = responseInfoSource;
        this.lifecycleHelper = lifecycleHelper;
        this.policyHandler = policyHandler;

        // Without metadata the reward falls back to an empty type and an amount of 1.
        e24 metadata = response.a_7;
        rewardItem = new e34(
                metadata != null ? metadata.a : "",
                metadata != null ? metadata.a_5 : 1
        );
    }

    public final Bundle getResponseInfo() {
        return responseInfoSource.A0();
    }

    public final i24 getRewardItem() {
        return rewardItem;
    }

    public final boolean isLifecycleReady() {
        return lifecycleHelper.b();
    }

    public final boolean isShown() {
        return shown;
    }

    public final boolean show(boolean isImmersiveMode, Activity activity) {
        // When this flag is on, showing while the app is in the background is refused. The refusal
        // goes to callback, and also to policyHandler if the second flag is on.
        if (((Boolean) pb3.c().b(rg3.t0)).booleanValue()) {
            l08.q();
            if (e08.k(context)) {
                t64.g(
                        "Rewarded ads that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit https://googlemobileadssdk.page.link/admob-interstitial-policies");
                callback.c();
                if (((Boolean) pb3.c().b(rg3.u0)).booleanValue()) {
                    policyHandler.a(super.a.a_5.a_5.a_6);
                }
                return false;
            }
        }

        // A second call reports error code 10 through the callback and returns false.
        if (shown) {
            t64.g("The rewarded ad have been showed.");
            callback.h(ie6.d(10, null, null));
            return false;
        } else {
            // shown is set before presenting, so a presentation that throws still counts as shown.
            shown = true;
            timer.c();
            // Falls back to the stored context when no activity is given.
            Context showContext = activity == null ? this.context : activity;
            try {
                adPresenter.a(isImmersiveMode, showContext, callback);
                timer.d();
                return true;
            } catch (m45 e) {
                callback.k0(e);
                return false;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            zc4 ad = adRef.get();
            // With this flag on, only an ad that was never shown is destroyed, and through the
            // executor rather than on the finalizer thread. With it off, any reachable ad is
            // destroyed inline.
            if (((Boolean) pb3.c().b(rg3.e5)).booleanValue()) {
                if (!shown && ad != null) {
                    j74.d.execute(() -> {
                        ad.destroy();
                    });
                }
            } else if (ad != null) {
                ad.destroy();
            }
        } finally {
            // In finally so the superclass finalizer runs even if destroy throws.
            super.finalize();
        }
    }

    public final boolean isDestroyed() {
        zc4 ad = adRef.get();
        // True only while the ad is still reachable and C0() reports false.
        return ad != null && !ad.C0();
    }
}
