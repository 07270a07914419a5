// Stand-in for the Play Core remote task: a Runnable that runs its call and keeps the caller's callback.
package unnamed;

public abstract class TaskBase implements Runnable {
    public final ResultCallback callback;

    public TaskBase(ResultCallback callback) {
        this.callback = callback;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
