// Stand-in for the Firebase-components Event (its type is the bus key) and for an ads load error event (its code).
package unnamed;

public class Event<T> {
    public final Class<T> type;
    public int code;

    public Event(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }
}
