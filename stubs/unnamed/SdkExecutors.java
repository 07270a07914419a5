// Stand-in for the ads SDK's default background executor.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkExecutors {
    public static final Executor DEFAULT = Executors.newCachedThreadPool();
}
