// Stand-in for the ads SDK's mediation request handler.
package unnamed;

public interface RequestHandler<U> {
}
