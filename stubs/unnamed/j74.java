// Stand-in for the obfuscated ads background executor.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class j74 {
    public static final Executor d = Executors.newSingleThreadExecutor();
}
