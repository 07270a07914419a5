/*
 * Routes posted events to the handlers registered for the event's class, running each handler on
 * the executor chosen when it was registered. Until dispatchQueuedEvents runs, posted events are
 * held in a queue. That call detaches the queue and replays its events, and after it post delivers
 * at once. Registration and lookup lock on the bus, while each per-type handler map is concurrent
 * so delivery can iterate it outside the lock.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements EventRegistrar, Poster {
    public final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribers =
            new HashMap<>();
    public final Executor executor;
    /**
     * A non-null queue means delivery is still deferred; dispatchQueuedEvents sets it to null and
     * nothing shown sets it back.
     */
    public Queue<Event<?>> eventQueue = new ArrayDeque<>();

    public EventBus(Executor executor){
        this.executor = executor;
    }

    @Override
    public <T> void register(Class<T> eventClass,
                             EventHandler<? super T> subscriber) {
        registerSubscriber(eventClass, executor, subscriber);
    }

    public void dispatchQueuedEvents(){
        Queue<Event<?>> prevQueue = null;
        // The swap happens under the lock, so a racing post either lands in the detached queue or
        // sees null and delivers directly; replay then runs outside the lock.
        synchronized (this){
            if(this.eventQueue != null){
                prevQueue = this.eventQueue;
                this.eventQueue = null;
            }
        }
        if (prevQueue != null){
            for(Event<?> event: prevQueue){
                post(event);
            }
        }
    }

    public final synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(
            Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> eventSubscribers =
                subscribers.get(event.getType());

        // A type with no registrations yields an empty set, so post then delivers nothing.
        return eventSubscribers == null
                ? Collections.<Map.Entry<EventHandler<Object>, Executor>>emptySet()
                : eventSubscribers.entrySet();
    }

    public void post(final Event<?> event) {
        Preconditions.checkNotNull(event);

        synchronized (this) {
            if (this.eventQueue != null) {
                eventQueue.add(event);
                return;
            }
        }

        for (final Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(DispatchTasks.create(entry, event));
        }
    }

    public static void dispatch(Map.Entry<EventHandler<Object>, Executor> entry, final Event<?> event) {
        EventHandler<Object> handler = entry.getKey();
        handler.handle(event);
    }

    public synchronized <T> void registerSubscriber(
            Class<T> type,
            Executor executor,
            EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);

        // The first registration for a type creates its map; registering the same handler again
        // for that type replaces its executor instead of adding a second entry.
        if (!subscribers.containsKey(type)){
            subscribers.put(type, new ConcurrentHashMap<EventHandler<Object>, Executor>());
        }

        @SuppressWarnings("unchecked")
        EventHandler<Object> safeSubscriber = (EventHandler<Object>) subscriber;
        subscribers.get(type).put(safeSubscriber, executor);
    }
}
