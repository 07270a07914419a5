// Stand-in for Glide's old resource callback that ResourceTarget implements.
package unnamed;

public interface ResourceCallback<R> {
    void onResourceReady(R resource);
}
