// Stand-in for the owner ByteBufferThreadLocal is created for.
package unnamed;

public interface BufferOwner {
}
