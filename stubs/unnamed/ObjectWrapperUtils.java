// Stand-in for Play-services ObjectWrapper.wrap/unwrap: puts an object in a binder and takes it out again.
package unnamed;

public final class ObjectWrapperUtils {
    public static ObjectWrapper wrap(byte[] value) {
        return new ObjectWrapper.Stub(value);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper.asBinder() instanceof ObjectWrapper.Stub) {
            return ((ObjectWrapper.Stub) wrapper.asBinder()).value;
        }
        // Another process's object cannot be read here.
        throw new IllegalArgumentException("Remote object wrappers cannot be unwrapped");
    }
}
