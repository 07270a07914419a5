// Stand-in for the clock a Session is built with.
package unnamed;

public interface ClockProvider {
}
