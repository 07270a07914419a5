// Stand-in for Range's creator lambda: builds a Range from a new builder.
package unnamed;

public final class RangeFactory implements ObjectCreator<RangeProperties> {
    public static final ObjectCreator<RangeProperties> INSTANCE = new RangeFactory();

    @Override
    public RangeProperties create() {
        return new RangeProperties(new RangeBuilder(), null);
    }
}
