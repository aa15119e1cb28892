/*
 * Holds the fields of a bitmap info header. readHeader picks one of three layouts from the leading
 * size, and writeHeader always writes a fixed 40-byte layout. getStride derives, from bitCount,
 * compression and colorsUsed, the byte count of the 4-byte entries placed after the header.
 */
package com.aspose.slides.internal.bitmapcodec;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class BitmapInfoHeader2 {
    public BitmapInfoHeader2() {
    }

    public boolean hasExtendedHeader = false;
    public int headerSize = 0x28;
    public int width;
    public int height;
    public int planes;
    public int bitCount;
    public long compression;
    public long imageSize;
    public int xPelsPerMeter;
    public int yPelsPerMeter;
    public long colorsUsed;
    public long colorsImportant;

    public final void readHeader(StreamReader2 reader) {
        headerSize = reader.readInt32();
        switch (headerSize) {
            // Size 12 is normalized to 40 so that writeHeader emits its longer layout;
            // compression, imageSize, resolution and color counts keep their previous values (zero
            // on a new object).
            case 12:
                /* core header with 16-bit dimensions */
                headerSize = 40;
                width = 0xFFFF & reader.readUInt16();
                height = 0xFFFF & reader.readUInt16();
                planes = reader.readUInt16();
                bitCount = reader.readUInt16();

                break;
            // Size 19 consumes the fields and only sets hasExtendedHeader, leaving width, height
            // and every other field unchanged.
            case 19:
                /* fields are read but not kept */
                reader.readInt32();
                reader.readInt32();
                reader.readUInt16();
                reader.readUInt16();
                reader.readInt64();
                reader.readInt64();
                reader.readInt32();
                reader.readInt32();
                reader.readInt64();
                reader.readInt64();

                hasExtendedHeader = true;
                break;
            default:
                width = reader.readInt32();
                height = reader.readInt32();
                planes = reader.readUInt16();
                bitCount = reader.readUInt16();
                compression = reader.readInt64();
                imageSize = reader.readInt64();
                xPelsPerMeter = reader.readInt32();
                yPelsPerMeter = reader.readInt32();
                colorsUsed = reader.readInt64();
                colorsImportant = reader.readInt64();

                break;
        }
    }

    /**
     * Writes 4+4+4+2+2+6*4 = 40 bytes, matching the default headerSize; the long fields are
     * narrowed to int.
     */
    public final void writeHeader(EscherOutputStream writer) {
        writer.writeInt32(headerSize);
        writer.writeInt32(width);
        writer.writeInt32(height);
        writer.writeInt16((short) planes);
        writer.writeInt16((short) bitCount);
        writer.writeInt32((int) compression);
        writer.writeInt32((int) imageSize);
        writer.writeInt32(xPelsPerMeter);
        writer.writeInt32(yPelsPerMeter);
        writer.writeInt32((int) colorsUsed);
        writer.writeInt32((int) colorsImportant);
    }

    public final int getStride() {
        if ((0xFFFF & bitCount) == 32 || (0xFFFF & bitCount) == 16) {
            // At 32 or 16 bits, compression 3 gives three entries (12 bytes); any other
            // compression gives 0.
            return (0xFFFFFFFFL & compression) == 3L ? 3 << 2 : 0;
        } else if ((0xFFFF & bitCount) == 24) {
            return 0;
        } else {
            // A colorsUsed of 0 means 2^bitCount entries; for example, 8 bits give 256 entries, or
            // 1024 bytes. The & masks treat bitCount and colorsUsed as unsigned.
            int colorsCount = (0xFFFFFFFFL & colorsUsed) != 0L ? (int) colorsUsed : 1 << (0xFFFF & bitCount);
            return colorsCount << 2;
        }
    }
}
