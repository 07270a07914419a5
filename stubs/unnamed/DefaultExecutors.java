// Stand-in for the ads SDK's shared executors: a background pool and a single ordered thread.
package unnamed;

import java.util.concurrent.Executors;

public final class DefaultExecutors {
    public static final ThreadExecutor primary = new ThreadExecutor(Executors.newSingleThreadExecutor());
    public static final ThreadExecutor secondary = new ThreadExecutor(Executors.newCachedThreadPool());
}
