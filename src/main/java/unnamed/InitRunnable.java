/*
 * Defers one initialization call: run hands the stored context and ad type to the stored
 * initializer, so the work happens on whichever thread runs it.
 */
package unnamed;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final ContextInitializer initializer;

    public final Context context;

    public final String adType;

    // The passed ad type is ignored; "admob" is always used.
    public InitRunnable(ContextInitializer initer, Context context, String requestedAdType) {
        adType = "admob";
        initializer = initer;
        this.context = context;
    }

    @Override
    public final void run() {
        initializer.initialize(context, adType);
    }
}
