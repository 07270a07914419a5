// Stand-in for the base interface of MessageFormatter.
package unnamed;

public interface Formatter {
}
