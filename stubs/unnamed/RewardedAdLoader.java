// Stand-in for the ads rewarded-ad loader: the collaborators its load callback reports to.
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Function;

public class RewardedAdLoader {
    // Ad listeners: failed to load, loaded, and metadata changed.
    public interface Events {
        void onAdFailedToLoad(AdError error);

        void onAdLoaded();

        void onAdMetadataChanged();
    }

    // The request's clean-up steps after a failure.
    public interface Step {
        Step k();

        Step b();

        Step c();
    }

    // The current load wrapper, if any.
    public static final class Slot {
        public Object value;

        public Object get() {
            return value;
        }
    }

    public final Slot wrapper = new Slot();
    public final Executor executor;
    public final Events events;
    public final Function<AdRequestParams, Step> steps;
    public final ResponseRecordStore storage;

    public RewardedAdLoader(Executor executor, Events events, Function<AdRequestParams, Step> steps, ResponseRecordStore storage) {
        this.executor = executor;
        this.events = events;
        this.steps = steps;
        this.storage = storage;
    }

    public static Slot getWrapperSlot(RewardedAdLoader owner) {
        return owner.wrapper;
    }

    public static Executor getExecutor(RewardedAdLoader owner) {
        return owner.executor;
    }

    public static Events getEvents(RewardedAdLoader owner) {
        return owner.events;
    }

    public static Step getCleanupSteps(RewardedAdLoader owner, AdRequestParams params) {
        return owner.steps.apply(params);
    }

    public static ResponseRecordStore getStorage(RewardedAdLoader owner) {
        return owner.storage;
    }
}
