// Stand-in for protobuf-lite's MessageLiteOrBuilder marker of MediaContentMessage.
package unnamed;

public interface ProtoMessageContract {
}
