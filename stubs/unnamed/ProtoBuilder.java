// Stand-in for the protobuf-lite builder of ProtoConfig: starts from a new message.
package unnamed;

public class ProtoBuilder {
    public final ProtoConfig message;

    public ProtoBuilder(ProtoConfig message) {
        this.message = message != null ? message : new ProtoConfig();
    }
}
