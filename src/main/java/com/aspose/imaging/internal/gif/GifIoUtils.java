package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.bytes.PixelBufferFactory;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.system.io.Stream;

/**
 * Provides utility functions for the GIF data handling.
 */
public class GifIoUtils {
    private static final int BYTES_PER_COLOR = 3;

    /**
     * Reads the palette from the stream.
     *
     * @param dataStream The data stream.
     * @param palSize    The palette size.
     * @return Color palette.
     */
    public static ColorPaletteAccess readPalette(SubStream dataStream, int palSize) {
        if (dataStream == null) {
            throw new ArgumentNullException("stream");
        }

        // Zero or negative sizes are rejected before any read is attempted.
        if (palSize <= 0) {
            throw new NotSupportedException("palSize");
        }

        final int dataSize = BYTES_PER_COLOR * palSize;
        final int[] rgbs = com.aspose.imaging.internal.palettes.ArrayHelper.createIntArray(palSize);
        final byte[] rawData = new byte[dataSize];
        if (dataSize != dataStream.read(rawData)) {
            throw new TagDecodingException("Cannot load palette. Not enough bytes to read from the stream.");
        }

        for (int index = 0; index < palSize; index++) {
            final int argb = PixelBufferFactory.makeOpaqueColor(rawData[BYTES_PER_COLOR * index] & 0xFF,
                    rawData[BYTES_PER_COLOR * index + 1] & 0xFF,
                    rawData[BYTES_PER_COLOR * index + 2] & 0xFF);
            // Each entry is 3 bytes of RGB and is stored as an opaque colour.
            rgbs[index] = PixelBufferFactory.argbToColor(argb);
        }

        return new Palette(rgbs);
    }

    /**
     * Writes the specified color palette to the stream.
     *
     * @param dataStream The data stream.
     * @param palette    The color palette.
     */
    public static void writePalette(SubStream dataStream, ColorPaletteAccess palette) {
        if (dataStream == null) {
            throw new ArgumentNullException("stream");
        }

        if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        final int[] indices = palette.getPaletteIndices();
        // Only RGB is written; any alpha in the palette entries is dropped.
        final byte[] rawData = new byte[indices.length * BYTES_PER_COLOR];
        byte red, green, blue;
        int pos = 0;
        for (int index = 0; index < indices.length; index++) {
            final int rgb = indices[index];
            red = (byte) ((rgb >> 16) & 0xFF);
            green = (byte) ((rgb >> 8) & 0xFF);
            blue = (byte) (rgb & 0xFF);

            rawData[pos++] = red;
            rawData[pos++] = green;
            rawData[pos++] = blue;
        }

        dataStream.write(rawData);
    }

    /**
     * Reads some of the bytes from the stream.
     *
     * @param streamContainer The stream container.
     * @param count           The count.
     * @return Read data.
     */
    public static byte[] readBytes(SubStream streamContainer, int count) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        final byte[] data = new byte[count];
        if (streamContainer.read(data) != count) {
            throw new TagDecodingException("Cannot load data. There is not enough bytes to read from stream.");
        }

        return data;
    }

    /**
     * Writes bytes to the stream as data blocks.
     *
     * @param bytes  The bytes to write.
     * @param stream The stream.
     */
    public static void writeBlocks(byte[] bytes, SubStream stream) {
        writeBlocks(bytes, stream.getBaseStream());
    }

    /**
     * Writes bytes to the stream as data blocks.
     *
     * @param bytes  The bytes to write.
     * @param stream The stream.
     */
    public static void writeBlocks(byte[] bytes, Stream stream) {
        if (bytes != null) {
            int i = 0;
            while (i < bytes.length) {
                // GIF sub-blocks hold at most 255 bytes, so 600 bytes are written as 255, 255 and
                // 90, followed by a 0 terminator.
                final int blockSize = MathUtils.min(255, bytes.length - i);
                stream.writeByte((byte) blockSize);
                stream.write(bytes, i, blockSize);
                i += blockSize;
            }
        }

        // The terminator is written even for null or empty input, giving an empty block chain.
        stream.writeByte((byte) 0);
    }

    /**
     * Reads the bytes blocks from the stream.
     *
     * @param stream The stream.
     * @return Bytes array.
     */
    public static byte[] readBlocks(SubStream stream) {
        return readBlocks(stream.getBaseStream());
    }

    /**
     * Reads the bytes blocks from the stream.
     *
     * @param stream The stream.
     * @return Bytes array.
     */
    public static byte[] readBlocks(Stream stream) {
        // First pass: skip through the sub-blocks to add up their total size, then seek back and
        // copy them in a second pass.
        int count = 0;
        long position = stream.getPosition();
        int blockSize = stream.readByte();
        while (blockSize != 0) {
            count += blockSize;
            stream.seek(blockSize, 1);
            blockSize = stream.readByte();
            // At end of stream, a one-byte {0} array is returned instead of an error, and the
            // stream is left at its end.
            if (blockSize == -1)
            {
                return new byte[]{0};
            }
        }

        byte[] result = new byte[count];
        stream.seek(position, 0);
        int pos = 0;
        while (pos < count) {
            blockSize = stream.readByte();
            if (stream.read(result, pos, blockSize) != blockSize) {
                throw new TagDecodingException(
                        "Cannot load application data. There is not enough bytes to read from stream.");
            }

            pos += blockSize;
        }

        // Skip over the zero-length block terminator.
        stream.readByte();
        return result;
    }
}
