// Stand-in for the adapter that wraps a screen's listener factory.
package unnamed;

public class ListenerAdapter {
    public final ListenerFactory factory;

    public ListenerAdapter(ListenerFactory factory) {
        this.factory = factory;
    }
}
