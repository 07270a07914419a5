// Stand-in for the obfuscated ads lambda that reports a load failure to the loader's listeners.
package unnamed;

public class ec6 implements Runnable {
    public final RewardedAdLoadCallback2 callback;
    public final r93 error;

    public ec6(RewardedAdLoadCallback2 callback, r93 error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        jc6.f(callback.owner).h(error);
    }
}
