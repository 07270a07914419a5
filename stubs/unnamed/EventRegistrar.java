// Stand-in for the Firebase-components Subscriber interface.
package unnamed;

public interface EventRegistrar {
    <T> void register(Class<T> type, EventHandler<? super T> handler);
}
