// Stand-in for the Firebase-components EventHandler.
package unnamed;

public interface EventHandler<T> {
    void handle(Event<? extends T> event);
}
