// Stand-in for ExoPlayer's extractor-factory lambda of Id3Extractor.
package unnamed;

public final class Id3ExtractorFactory implements StreamExtractorFactory {
    public static final Id3ExtractorFactory INSTANCE = new Id3ExtractorFactory();

    @Override
    public StreamExtractor[] createExtractors() {
        return new StreamExtractor[]{new Id3Extractor()};
    }
}
