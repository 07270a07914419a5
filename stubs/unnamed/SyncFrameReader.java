// Stand-in for the ExoPlayer elementary-stream reader behind Id3Extractor: collects each packet's bytes for its track.
package unnamed;

import java.io.ByteArrayOutputStream;

public class SyncFrameReader {
    public final String language;
    public ExtractorSink output;
    public TrackIds trackIds;
    public long packetTimeUs;
    public int packetFlags;
    public final ByteArrayOutputStream sampleData = new ByteArrayOutputStream();

    public SyncFrameReader(String language) {
        this.language = language;
    }

    public void createTracks(ExtractorSink output, TrackIds trackIds) {
        this.output = output;
        this.trackIds = trackIds;
    }

    public void reset() {
        sampleData.reset();
    }

    public void packetStarted(long timeUs, int flags) {
        packetTimeUs = timeUs;
        packetFlags = flags;
    }

    // Takes every byte from the position to the limit.
    public void consume(ParsableBytes data) {
        sampleData.write(data.data, data.position, data.limit - data.position);
        data.position = data.limit;
    }
}
