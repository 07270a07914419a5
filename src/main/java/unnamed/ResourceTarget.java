/*
 * A deprecated base callback whose resource-ready handler does nothing by default.
 */
package unnamed;

@Deprecated
public abstract class ResourceTarget<ResourceT>
        implements ResourceCallback<ResourceT> {

    public void onResourceReady(Object resource) {

    }
}
