// Stand-in for the ads task that reports a load failure to the loader's listeners.
package unnamed;

public class LoadFailureTask implements Runnable {
    public final RewardedAdLoadCallback2 callback;
    public final AdError error;

    public LoadFailureTask(RewardedAdLoadCallback2 callback, AdError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        RewardedAdLoader.getEvents(callback.owner).onAdFailedToLoad(error);
    }
}
