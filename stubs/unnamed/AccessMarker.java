// Stand-in for the synthetic constructor-access marker of Range.
package unnamed;

public class AccessMarker {
}
