/*
 * Reads big-endian numbers from a Stream2 by wrapping it in a StreamReader2 and passing each 2- or
 * 4-byte value through ByteSwapper. Single bytes, byte arrays and chars are returned without
 * swapping.
 */
package com.aspose.slides.internal.bytes2;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

// Multi-byte values are byte-swapped after being read from the underlying reader.
public class BinaryReader {

    private StreamReader2 reader;

    private BinaryReader() {
    }

    public BinaryReader(Stream2 source) {
        reader = new StreamReader2(source);
    }

    public final Stream2 getSource() {
        return reader.getBaseStream();
    }

    public final int readInt() {
        return ByteSwapper.swapInt(reader.readInt32());
    }

    /**
     * Returns an unsigned 32-bit value held in a long.
     */
    public final long readLong() {
        return ByteSwapper.swapUnsignedInt(reader.readUInt32());
    }

    public final short readShort() {
        return ByteSwapper.swapShort(reader.readInt16());
    }

    public final int readUnsignedShort() {
        return ByteSwapper.swapUnsignedShort(reader.readUInt16());
    }

    public final byte readByte() {
        return reader.readByte();
    }

    public final byte[] readBytes(int count) {
        return reader.readBytes(count);
    }

    /**
     * Reads one byte per char and maps it to 0..255. No byte order applies.
     */
    public final char[] readChars(int count) {
        char[] res = new char[count];
        for (int i = 0; i < res.length; i++)
            res[i] = (char) (reader.readByte() & 0xff);

        return res;
    }
}
