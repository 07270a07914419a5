package unnamed;

/**
 * Load callback. onFailure handles failure and onSuccess handles success, and both update owner state under
 * owner's lock.
 */
public final class RewardedAdLoadCallback2 implements AdFutureCallback {
    public final RewardedAdLoader owner;
    public final AdLoadListener loadListener;
    public final ResponseRecord responseSink;
    public final AdRequestParams requestParams;

    public RewardedAdLoadCallback2(RewardedAdLoader owner, AdLoadListener loadListener, ResponseRecord responseSink,
                                   AdRequestParams requestParams) {
        this.owner = owner;
        this.loadListener = loadListener;
        this.responseSink = responseSink;
        this.requestParams = requestParams;
    }

    @Override
    public final void onFailure(Throwable error) {
        // The error object is built before taking the lock. Without a wrapper it comes from AdErrors.fromThrowable
        // instead.
        LoadWrapper wrapper = (LoadWrapper) RewardedAdLoader.getWrapperSlot(owner).get();
        AdError adError = null;
        if (wrapper == null) {
            adError = AdErrors.fromThrowable(error, null);
        } else {
            adError = wrapper.getErrorMapper().map(error);
        }

        synchronized (owner) {
            if (wrapper != null) {
                wrapper.getListener().onFailure(adError);
                RewardedAdLoader.getExecutor(owner).execute(new LoadFailureTask(this, adError));
            } else {
                RewardedAdLoader.getEvents(owner).onAdFailedToLoad(adError);
                RewardedAdLoader.getCleanupSteps(owner, requestParams).k().b().c().c();
            }

            AdFailureLog.log(adError.code, error, "RewardedAdLoader.onFailure");
            // responseSink is optional. When present, the failure is recorded with setSuccess(false) and
            // passed to the storage handler.
            if (responseSink != null) {
                ResponseRecordStore storageHandler = RewardedAdLoader.getStorage(owner);
                responseSink.setError(adError);
                responseSink.setSuccess(false);
                storageHandler.store(responseSink.toBundle());
            }
            // loadListener.onAdFailedToLoad is reached on every failure, with or without a wrapper.
            loadListener.onAdFailedToLoad();
        }
    }

    @Override
    public final void onSuccess(Object ad) {
        // A result that is not a RewardedAd2 fails here with ClassCastException.
        LoadedAdBase customAd = (RewardedAd2) ad;
        synchronized (owner) {
            customAd.getListeners().setEvents(RewardedAdLoader.getEvents(owner));
            loadListener.onAdLoaded(customAd);
            RewardedAdLoader.getExecutor(owner).execute(RewardedAdLoader.getEvents(owner)::onAdLoaded);
            RewardedAdLoader.getEvents(owner).onAdMetadataChanged();

            // The success record mirrors the failure path but with setSuccess(true).
            if (responseSink != null) {
                ResponseRecordStore storageHandler = RewardedAdLoader.getStorage(owner);
                responseSink.setResponse(customAd.getResponse().entry);
                responseSink.setSignals(customAd.getLoadState().getSignals());
                responseSink.setSuccess(true);
                storageHandler.store(responseSink.toBundle());
            }
        }
    }
}
