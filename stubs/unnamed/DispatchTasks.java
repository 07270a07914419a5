// Stand-in for the Firebase-components dispatch lambda: a task that hands one event to one handler.
package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

public final class DispatchTasks {
    public static Runnable create(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
        return () -> EventBus.dispatch(entry, event);
    }
}
