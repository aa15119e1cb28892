/*
 * Compresses and decompresses data by wrapping a base stream in a codec that createCodec picks
 * from an integer algorithm code, 0 or 1. The byte-array and stream entry points all lead into
 * decompressStream, compressInto or writeCompressed. Each of these copies data through the codec
 * and disposes it in a finally block. The compressing paths report how many bytes they added to
 * the output by comparing its position before and after.
 */
package com.aspose.slides.internal.compression;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.codecs.AlternateCompressionStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.util.StreamUtils;

/// <summary>
/// Provides utility methods for using compression streams.
/// </summary>
public class CompressionHelper {
    /**
     * Decompresses the whole stream into a new array; expectedSize only sets the buffer's starting
     * size, and a value of zero falls back to the compressed stream's length.
     */
    public static byte[] decompressStream(Stream2 stream, int expectedSize, int compression) {
        byte[] result = null;
        if (expectedSize == 0) {
            expectedSize = (int) stream.getLength();
        }
        MemoryStream2 buffer = new MemoryStream2(expectedSize);
        Stream2 decompressionStream = createCodec(compression, stream, 1);
        try {
            StreamUtils.copyStream(decompressionStream, buffer);
        }
        finally {
            if (decompressionStream != null) {
                decompressionStream.dispose();
            }
        }
        result = buffer.toArray();
        return result;
    }

    public static byte[] compressStream(Stream2 stream, int compression) {
        byte[] result = null;
        MemoryStream2 buffer = new MemoryStream2();
        try {
            // The result array is taken before the finally block disposes the buffer.
            compressInto(stream, buffer, compression);
            result = buffer.toArray();
        }
        finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
        return result;
    }

    public static int compressInto(Stream2 stream, Stream2 result, int compression) {
        // Recording the start position lets the method return only the bytes it appends: a start
        // of 10 and an end of 250 gives 240.
        int begin = (int) result.getPosition();
        Stream2 compressionStream = createCodec(compression, result, 0);
        try {
            StreamUtils.copyStream(stream, compressionStream);
        }
        finally {
            if (compressionStream != null) {
                compressionStream.dispose();
            }
        }
        // The position is read after disposal so that anything the codec writes while being
        // disposed is counted.
        int newPos = (int) result.getPosition();
        return newPos - begin;
    }

    // mode 0 compresses into baseStream, mode 1 decompresses from it
    private static Stream2 createCodec(int algorithm, Stream2 baseStream, int mode) {
        Stream2 codec = null;
        switch (algorithm) {
            case 0:
                codec = new com.aspose.slides.internal.codecs.DefaultCompressionStream(baseStream, mode, true);
                break;
            case 1:
                codec = new AlternateCompressionStream(baseStream, mode, true);
                break;
            default:
                // Any code other than 0 or 1 is rejected here, before any data is copied.
                throw new InvalidOperationException("Unknown compression method specified.");

        }
        return codec;
    }

    public static byte[] decompressBytes(byte[] bytes, int expectedSize, int compression) {
        byte[] result = null;
        MemoryStream2 memoryStream = new MemoryStream2(bytes);
        try {
            result = decompressStream(memoryStream, expectedSize, compression);
        }
        finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
        return result;
    }

    public static byte[] compressBytes(byte[] bytes, int compression) {
        byte[] result = null;
        MemoryStream2 wrapper = new MemoryStream2(bytes);
        try {
            result = compressStream(wrapper, compression);
        }
        finally {
            if (wrapper != null) {
                wrapper.dispose();
            }
        }
        return result;
    }

    /**
     * Compresses count bytes of data, starting at offset, straight into output and returns the
     * same position difference as compressInto.
     */
    public static int writeCompressed(byte[] data, int offset, int count, Stream2 output, int compression) {
        int begin = (int) output.getPosition();
        Stream2 compressor = createCodec(compression, output, 0);
        try {
            compressor.write(data, offset, count);
        }
        finally {
            if (compressor != null) {
                compressor.dispose();
            }
        }
        return (int) output.getPosition() - begin;
    }
}
