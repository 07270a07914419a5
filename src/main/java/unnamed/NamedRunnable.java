/*
 * A Runnable that renames the current thread to a formatted name while doWork runs, then restores
 * the previous name in a finally block, even if doWork throws.
 */
package unnamed;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = StringFormatter.format(format, args);
    }

    public abstract void doWork();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            doWork();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }
}
