// Stand-in for the ExoPlayer PositionHolder: where the extractor wants the next read to start.
package unnamed;

public class SeekPosition {
}
