// Stand-in for protobuf-lite's MessageLiteOrBuilder marker of ProtoConfig.
package unnamed;

public interface ProtoMessageInterface {
}
