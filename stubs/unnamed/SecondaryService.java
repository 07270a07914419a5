// Stand-in for the service ServiceRegistry holds second.
package unnamed;

public interface SecondaryService {
}
