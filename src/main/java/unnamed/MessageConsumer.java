/*
 * Gives the owner's payload, read at handling time, to each handled message, which must be a
 * MessageTarget, or the cast throws.
 */
package unnamed;

public final class MessageConsumer implements MessageHandler {
    public final MessageSource owner;

    public MessageConsumer(MessageSource owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object message) {
        ((MessageTarget) message).receive(owner.payload);
    }
}
