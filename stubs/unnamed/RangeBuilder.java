// Stand-in for the builder a Range is made from.
package unnamed;

public class RangeBuilder {
}
