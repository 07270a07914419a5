// Stand-in for the consumer interface MessageConsumer implements.
package unnamed;

public interface MessageHandler {
    void handle(Object message);
}
