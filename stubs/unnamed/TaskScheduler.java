// Stand-in for the scheduler a screen is started with.
package unnamed;

public interface TaskScheduler {
}
