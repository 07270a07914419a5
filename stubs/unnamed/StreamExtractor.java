// Stand-in for the ExoPlayer Extractor interface that Id3Extractor implements.
package unnamed;

public interface StreamExtractor {
    void init(ExtractorSink output);

    void seek(long position, long timeUs);

    boolean sniff(InputSource input);

    int read(InputSource input, SeekPosition seekPosition);
}
