package unnamed;

/**
 * Load callback. a handles failure and b handles success, and both update owner state under
 * owner's lock.
 */
public final class RewardedAdLoadCallback2 implements tw6 {
    public final jc6 owner;
    public final sx5 loadListener;
    public final ui6 responseSink;
    public final hc6 requestParams;

    public RewardedAdLoadCallback2(jc6 owner, sx5 loadListener, ui6 responseSink, hc6 requestParams) {
        this.owner = owner;
        this.loadListener = loadListener;
        this.responseSink = responseSink;
        this.requestParams = requestParams;
    }

    @Override
    public final void a(Throwable error) {
        // The error object is built before taking the lock. Without a wrapper it comes from ie6.b
        // instead.
        kc5 wrapper = (kc5) jc6.e(owner).a();
        r93 adError = null;
        if (wrapper == null) {
            adError = ie6.b(error, null);
        } else {
            adError = wrapper.b().a(error);
        }

        synchronized (owner) {
            if (wrapper != null) {
                wrapper.e().h(adError);
                jc6.h(owner).execute(new ec6(this, adError));
            } else {
                jc6.f(owner).h(adError);
                jc6.d(owner, requestParams).k().b().c().c();
            }

            ee6.b(adError.a, error, "RewardedAdLoader.onFailure");
            // responseSink is optional. When present, the failure is recorded with g(false) and
            // passed to the storage handler.
            if (responseSink != null) {
                wi6 storageHandler = jc6.g(owner);
                responseSink.c(adError);
                responseSink.g(false);
                storageHandler.a(responseSink.i());
            }
            // loadListener.d is reached on every failure, with or without a wrapper.
            loadListener.d();
        }
    }

    @Override
    public final void b(Object ad) {
        // A result that is not a RewardedAd2 fails here with ClassCastException.
        pq4 customAd = (RewardedAd2) ad;
        synchronized (owner) {
            customAd.e().d(jc6.f(owner));
            loadListener.b(customAd);
            jc6.h(owner).execute(jc6.f(owner)::s);
            jc6.f(owner).F();

            // The success record mirrors the failure path but with g(true).
            if (responseSink != null) {
                wi6 storageHandler = jc6.g(owner);
                responseSink.d(customAd.g().a_5);
                responseSink.e(customAd.c().A());
                responseSink.g(true);
                storageHandler.a(responseSink.i());
            }
        }
    }
}
