// Stand-in for the ExoPlayer ExtractorOutput: told when tracks are done and how the stream seeks.
package unnamed;

public interface ExtractorSink {
    void endTracks();

    void seekMap(UnseekableMap seekMap);
}
