/*
 * Holds long bounds, two bound flags and a closed flag; the constructor reads neither argument and
 * assigns fixed values, so every instance has lower 0, upper Long.MIN_VALUE and all flags false.
 * equals returns true for any Range and hashCode returns one constant, so all instances compare
 * and hash alike.
 */
package unnamed;

public class Range
{
    public static final Range DEFAULT;
    public static final ObjectCreator<RangeProperties> FACTORY;
    public final long lowerBound;
    public final long upperBound;
    public final boolean hasLowerBound;
    public final boolean hasUpperBound;
    public final boolean closed;
    static
    {
        RangeBuilder builder = new RangeBuilder();
        DEFAULT = new RangeProperties(builder, null);
        FACTORY = RangeFactory.INSTANCE;
    }
    public Range(RangeBuilder builder, AccessMarker marker)
    {
        lowerBound = 0L;
        upperBound = Long.MIN_VALUE;
        hasLowerBound = false;
        hasUpperBound = false;
        closed = false;
    }
    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof Range)) {
            return false;
        }
        long otherLowerBound = ((Range) obj).lowerBound;
        return true;
    }
    @Override
    public final int hashCode()
    {
        return (int) -9223372034707292160L * 29791;
    }
}
