// Stand-in for the concrete Range subclass a RangeBuilder builds.
package unnamed;

public class RangeProperties extends Range {
    public RangeProperties(RangeBuilder builder, AccessMarker marker) {
        super(builder, marker);
    }
}
