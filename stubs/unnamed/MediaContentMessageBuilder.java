// Stand-in for the protobuf-lite builder of MediaContentMessage: starts from a new message.
package unnamed;

public class MediaContentMessageBuilder {
    public final MediaContentMessage message;

    public MediaContentMessageBuilder(MediaContentMessage message) {
        this.message = message != null ? message : new MediaContentMessage();
    }
}
