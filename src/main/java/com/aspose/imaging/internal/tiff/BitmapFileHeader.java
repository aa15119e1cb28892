/*
 * Holds the 14-byte bitmap file header and reads or writes its fields in order: type, size, two
 * reserved words and the pixel data offset.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class BitmapFileHeader {
    int type = 0x4d42;
    long size = 0;
    int reserved1 = 0;
    int reserved2 = 0;
    long offBits = 0;

    /**
     * Equals 2 + 4 + 2 + 2 + 4 bytes, matching the reads in read.
     */
    public static final int SIZE = 14;

    BitmapFileHeader() {
    }

    void read(DataInput reader) {
        type = reader.readUInt16();
        size = reader.readUInt32();
        reserved1 = reader.readUInt16();
        reserved2 = reader.readUInt16();
        offBits = reader.readUInt32();
    }

    /**
     * The casts narrow the wider fields back; for example, size 4294967295 becomes (int) -1, which
     * writes the same four bytes.
     */
    void write(BinaryStreamWriter writer) {
        writer.writeInt16((short) type);
        writer.writeInt32((int) size);
        writer.writeInt16((short) reserved1);
        writer.writeInt16((short) reserved2);
        writer.writeInt32((int) offBits);
    }
}
