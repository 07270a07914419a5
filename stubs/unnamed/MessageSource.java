// Stand-in for the owner whose payload MessageConsumer passes on.
package unnamed;

public class MessageSource {
    public Object payload;
}
