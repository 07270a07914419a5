// Stand-in for the ExoPlayer ExtractorsFactory: makes fresh extractors.
package unnamed;

public interface StreamExtractorFactory {
    StreamExtractor[] createExtractors();
}
