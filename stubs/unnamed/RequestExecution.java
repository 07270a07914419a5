// Stand-in for the ads SDK's mediation request interface: where it runs and what schedules it.
package unnamed;

import java.util.concurrent.Executor;

public interface RequestExecution<U, A> {
    Executor getExecutor();

    RequestScheduler getScheduler();
}
