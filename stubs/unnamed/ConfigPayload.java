// Stand-in for the protobuf-lite message held in ProtoConfig's value field.
package unnamed;

public class ConfigPayload {
}
