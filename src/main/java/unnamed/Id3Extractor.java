/*
 * Detects and reads a stream of sync-framed packets that may be preceded by ID3 tags. sniff peeks
 * past each leading ID3 tag, then requires four consecutive frames that begin with one of two
 * 16-bit sync words, retrying one byte later on a mismatch for up to 8192 bytes. init registers
 * tracks with the output and publishes an unseekable map; read feeds up to 16384 bytes per call to
 * the shared reader, marking the packet start once. seek clears that mark and resets the reader,
 * so the next read starts a fresh packet.
 */
package unnamed;

/**
 * Extracts sync-framed samples from a stream, skipping any leading ID3 tags.
 */
public final class Id3Extractor implements StreamExtractor {

    public static final StreamExtractorFactory FACTORY = Id3ExtractorFactory.INSTANCE;
    /**
     * True once packetStarted has been called since the last seek; it starts false on a new
     * instance.
     */
    public boolean headerWritten;
    public final SyncFrameReader reader = new SyncFrameReader(null);
    /**
     * Reused on every read; its capacity matches the 16384-byte read length, so the limit never
     * exceeds it.
     */
    public final ParsableBytes readBuffer = new ParsableBytes(16384);

    // Extractor implementation.

    @Override
    public final void init(ExtractorSink output) {
        reader.createTracks(output, new TrackIds(Integer.MIN_VALUE, 0, 1));
        output.endTracks();
        output.seekMap(new UnseekableMap(-9223372036854775807L, 0L));
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Both arguments are ignored; only parsing state is cleared, and the next read calls
        // packetStarted again.
        headerWritten = false;
        reader.reset();
    }

    @Override
    public final boolean sniff(InputSource input) {
        // Ten bytes hold a full ID3 header; the same buffer later holds 7-byte frame headers.
        ParsableBytes scratch = new ParsableBytes(10);
        int startPos = 0;
        // Skip leading ID3 tags (4801587 is "ID3" as a 24-bit value).
        while (true) {
            byte[] data = scratch.getData();
            BufferedInputSource peekInput = (BufferedInputSource) input;
            peekInput.peekFully(data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                // No further tag, so the peek restarts at startPos, the first byte after every
                // skipped tag.
                input.resetPeekPosition();
                peekInput = (BufferedInputSource) input;
                peekInput.advancePeekPosition(startPos, false);
                int endPos = startPos;
                while (true) {
                    // Counts consecutive valid frames from the current candidate offset; it
                    // restarts at 0 whenever the scan moves forward a byte.
                    int headerPos = 0;
                    while (true) {
                        data = scratch.getData();
                        peekInput.peekFully(data, 0, 7, false);
                        scratch.setPosition(0);
                        int syncBytes = scratch.readUnsignedShort();
                        // On a mismatch, the scan moves one byte further. For example, with
                        // startPos 0, offsets up to 8191 are tried, and the failure that makes
                        // endPos 8192 returns false.
                        if (syncBytes != 44096 && syncBytes != 44097) {
                            input.resetPeekPosition();
                            endPos++;
                            if (endPos - startPos < 8192) {
                                peekInput.advancePeekPosition(endPos, false);
                                break;
                            }
                            return false;
                        }

                        ++headerPos;
                        // Four frames in a row, each starting with a sync word, are needed to
                        // accept the stream.
                        if (headerPos >= 4) {
                            return true;
                        }

                        byte[] header = scratch.getData();
                        int frameSize;
                        if (header.length < 7) {
                            frameSize = -1;
                        } else {
                            int headerSize = 7;
                            // The size is big-endian in bytes 2–3. The value 65535 means the real
                            // size is a 24-bit value in bytes 4–6 with a 7-byte header; otherwise
                            // the header is 4 bytes. Sync word 44097 adds 2 bytes; for example, a
                            // size of 256 with 44097 gives a frame of 262.
                            int payloadSize = (header[2] & 0xff) << 8 | header[3] & 0xff;
                            if (payloadSize == 65535) {
                                payloadSize = (header[4] & 0xff) << 16 | (header[5] & 0xff) << 8 | header[6] & 0xff;
                            } else {
                                headerSize = 4;
                            }
                            if (syncBytes == 44097) {
                                headerSize += 2;
                            }
                            frameSize = payloadSize + headerSize;
                        }
                        if (frameSize == -1) {
                            return false;
                        }

                        // Seven header bytes were already peeked, so only the rest of the frame is
                        // skipped to reach the next sync word.
                        peekInput.advancePeekPosition(frameSize - 7, false);
                    }
                }
            }

            // After the 3-byte identifier, skipping 3 more bytes reaches offset 6, where the ID3v2
            // header's 4-byte synchsafe size starts.
            scratch.skipBytes(3);
            int framesLength = scratch.readSynchSafeInt();
            // The tag body plus its 10-byte header is added to startPos; for example, a size of
            // 100 moves startPos by 110. The peek is already 10 bytes in, so only the body length
            // is advanced.
            startPos += framesLength + 10;
            peekInput.advancePeekPosition(framesLength, false);
        }
    }

    @Override
    public final int read(InputSource input, SeekPosition unused) {
        // End of input is passed on as -1; any other count is consumed, and 0 is returned.
        int bytesRead = input.read(this.readBuffer.getData(), 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        this.readBuffer.setPosition(0);
        // The limit keeps consume from reading stale bytes left over from an earlier, longer read.
        this.readBuffer.setLimit(bytesRead);
        if (!this.headerWritten) {

            // This happens only on the first read after construction or seek, before any bytes
            // reach the reader.
            this.reader.packetStarted(0L, 4);
            this.headerWritten = true;
        }

        this.reader.consume(this.readBuffer);
        return 0;
    }
}
