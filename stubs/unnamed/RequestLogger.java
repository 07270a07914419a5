// Stand-in for the ads SDK's mediation request logger.
package unnamed;

public interface RequestLogger {
}
