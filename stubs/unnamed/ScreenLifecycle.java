// Stand-in for the lifecycle a screen is started with.
package unnamed;

public interface ScreenLifecycle {
}
