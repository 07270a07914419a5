// Stand-in for the ads SDK's mediation request clock.
package unnamed;

public interface RequestTimer {
}
