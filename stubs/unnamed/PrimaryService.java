// Stand-in for the service ServiceRegistry holds first.
package unnamed;

public interface PrimaryService {
}
