// Stand-in for the ExoPlayer ExtractorInput read side.
package unnamed;

public interface InputSource {
    void resetPeekPosition();

    int read(byte[] buffer, int offset, int length);
}
