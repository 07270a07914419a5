// Stand-in for the ads SDK's mediation request scheduler.
package unnamed;

public interface RequestScheduler {
}
