/*
 * Asks a list of ImageHeaderParser instances, in order, for an image's orientation or type, and
 * keeps the first answer that is not the "not found" value. Each public entry point wraps one
 * input kind in a callback of interface g or h: a rewindable file descriptor, an InputStream or a
 * ByteBuffer. The shared loops d and h hand each parser to that callback until one succeeds.
 * Between parsers the descriptor and stream callbacks put the input back at its start, so later
 * parsers read the same bytes from the beginning.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a {

    public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder descriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return d(list, new g() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    // A fresh buffered stream is opened for each parser, after rewindAndGet, so
                    // every parser starts at offset zero even if an earlier attempt moved the
                    // descriptor.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    if (inputStream != null) {
                        // A failure to close is ignored so it cannot replace the parser's result
                        // or its own exception.
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewinding again after the read leaves the descriptor at its start for the
                    // next parser and for the caller once the loop ends.
                    descriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        // A null stream yields -1 at once, and no parser is consulted.
        if (inputStream == null) {
            return -1;
        }
        final InputStream markedStream;
        // Streams without mark support are wrapped in a buffered stream so that the mark and reset
        // below work.
        if (inputStream.markSupported()) {
            markedStream = inputStream;
        } else {
            markedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }

        // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes, and reset is only promised to
        // return here if a parser reads no further than that.
        markedStream.mark(5 * 1024 * 1024);


        return d(list, new g() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // Resetting in finally returns the stream to the mark whether the parser
                    // succeeds or throws, so the next parser begins at the first byte.
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> list, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }

        return d(list, new g() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getOrientation(buffer, byteArrayPool);
            }
        });
    }


    /**
     * Tries parsers in list order and returns the first result other than -1. An empty list, or
     * one where every parser gives -1, yields -1, and an IOException from a callback ends the
     * loop. For example, with results [-1, 6, 3] it returns 6 and never calls the third parser.
     */
    public static int d(List<ImageHeaderParser> parsers, g parserCallback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            int orientation = parserCallback.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder descriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(descriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getType(inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    descriptorRewinder.rewindAndGet();
                }
            }
        });
    }


    /**
     * Uses the same marking scheme as the orientation path, but a null stream gives
     * ImageType.UNKNOWN instead of -1.
     */
    public static ImageType f(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        final InputStream markedStream;
        if (inputStream.markSupported()) {
            markedStream = inputStream;
        } else {
            markedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }

        markedStream.mark(5 * 1024 * 1024);

        return h(list, new h() {
            @Override
            public ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * The same buffer object goes to every parser, and this lookup takes no pool.
     */
    public static ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }

        return h(parsers, new h() {
            @Override
            public ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(buffer);
            }
        });
    }

    /**
     * Mirrors d for types, with ImageType.UNKNOWN in the role of -1: the first parser that
     * recognises the format decides, and an empty list gives UNKNOWN.
     */
    public static ImageType h(List<ImageHeaderParser> parsers, h parserCallback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageType type = parserCallback.a(parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Runs one orientation lookup against a single parser; -1 makes d move on to the next parser.
     */
    public interface g {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface h {
        ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
