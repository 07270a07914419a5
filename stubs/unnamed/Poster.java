// Stand-in for the Firebase-components Publisher interface.
package unnamed;

public interface Poster {
    void post(Event<?> event);
}
