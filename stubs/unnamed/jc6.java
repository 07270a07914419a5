// Stand-in for the obfuscated ads rewarded-ad loader: the collaborators its load callback reports to.
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Function;

public class jc6 {
    // Ad listeners: failed to load, loaded, and metadata changed.
    public interface Events {
        void h(r93 error);

        void s();

        void F();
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

        public Object a() {
            return value;
        }
    }

    public final Slot wrapper = new Slot();
    public final Executor executor;
    public final Events events;
    public final Function<hc6, Step> steps;
    public final wi6 storage;

    public jc6(Executor executor, Events events, Function<hc6, Step> steps, wi6 storage) {
        this.executor = executor;
        this.events = events;
        this.steps = steps;
        this.storage = storage;
    }

    public static Slot e(jc6 owner) {
        return owner.wrapper;
    }

    public static Executor h(jc6 owner) {
        return owner.executor;
    }

    public static Events f(jc6 owner) {
        return owner.events;
    }

    public static Step d(jc6 owner, hc6 params) {
        return owner.steps.apply(params);
    }

    public static wi6 g(jc6 owner) {
        return owner.storage;
    }
}
