// Stand-in for the receiver MessageConsumer hands the payload to.
package unnamed;

public interface MessageTarget {
    void receive(Object payload);
}
