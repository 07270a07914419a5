// Stand-in for the ads SDK's mediation request store.
package unnamed;

public interface RequestStorage {
}
