// Stand-in for the ads lifecycle helper.
package unnamed;

public interface LifecycleHelper {
    boolean isReady();
}
