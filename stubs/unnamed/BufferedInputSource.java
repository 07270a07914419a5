// Stand-in for the ExoPlayer ExtractorInput peek side.
package unnamed;

public interface BufferedInputSource extends InputSource {
    void peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void advancePeekPosition(int length, boolean allowEndOfInput);
}
