// Stand-in for the ExoPlayer TrackIdGenerator: program number, first track id and id step.
package unnamed;

public class TrackIds {
    public final int programNumber;
    public final int firstTrackId;
    public final int trackIdIncrement;

    public TrackIds(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.programNumber = programNumber;
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }
}
