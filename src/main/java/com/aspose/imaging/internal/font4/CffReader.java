package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.common.BinaryStreamReader;

/**
 * The CFF reader.
 */
public class CffReader {
    private final BinaryStreamReader input;


    /**
     * Initializes a new instance of the {@link CffReader} class.
     *
     * @param input The source.
     */
    public CffReader(BinaryStreamReader input) {
        this.input = input;
    }

    /**
     * Read one byte from file.
     *
     * @return Byte from current position.
     */
    public final short readByte() {
        return (short) (input.readByte() & 0xFF);
    }

    /**
     * Read 16 bit positive integer.
     *
     * @return Unsigned short value.
     */
    public final int readUInt16() {
        // This relies on readInt32Raw yielding a 16-bit value; CffIndex masks the result to
        // 0..65535.
        return input.readInt32Raw();
    }

    /**
     * Read offset size.
     *
     * @return Offset size.
     */
    public final short readOffSize() {
        return (short) (input.readByte() & 0xFF);
    }

    /**
     * Read offsets of a specific length. Actual integer type is unknown
     * therefore it is returned has full int32. The client must parse it to the
     * proper one.
     *
     * @param offsetSize The offset size.
     * @param count      The offsets count.
     * @return Readed offsets.
     */
    public final int[] readOffsets(short offsetSize, int count) {
        // The product is computed in long and checked against the remaining bytes before the
        // buffer is allocated.
        long bufferLength = (long) offsetSize * count;
        long remaining = input.getStream().getLength() - input.getStream().getPosition();
        if (count < 0 || bufferLength > remaining)
            throw new InvalidOperationException("Invalid CFF offsets length.");
        int[] offsets = new int[count];
        byte[] buffer = input.readBytes((int) bufferLength);
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < offsetSize; j++) {
                // Offsets are big-endian with offsetSize bytes each, e.g. size 2 with bytes 01 02
                // gives 258.
                offsets[i] |= (int) (buffer[i * offsetSize + j] & 0xFF);
                if (offsetSize - j - 1 > 0) {
                    offsets[i] <<= 8;
                }
            }
        }
        return offsets;
    }

    public final BinaryStreamReader getInput() {
        return input;
    }

    /**
     * Reads CFF index
     *
     * @return Readed Index.
     */
    public final CffIndex readIndex() {
        return new CffIndex(this);
    }
}
