// Stand-in for the ExoPlayer SeekMap.Unseekable: a duration and the only start position.
package unnamed;

public class UnseekableMap {
    public final long durationUs;
    public final long startPosition;

    public UnseekableMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
