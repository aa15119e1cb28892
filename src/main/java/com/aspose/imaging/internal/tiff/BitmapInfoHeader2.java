/*
 * Reads and writes a bitmap info header and computes how many bytes of palette or color masks
 * follow it. read accepts either a 12-byte header with 16-bit dimensions or the longer layout.
 * write always emits the 40-byte layout, so a header read in the short form is written back in the
 * long form.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

class BitmapInfoHeader2 {
    int size = HEADER_SIZE;
    int width;
    int height;
    int planes;
    int bitCount;
    long compression;
    long sizeImage;
    int xPelsPerMeter;
    int yPelsPerMeter;
    long clrUsed;
    long clrImportant;

    void read(DataInput reader) {
        size = reader.readInt32();
        switch (size) {
            case 12:
                // Sets size to 40 so that it matches the 40 bytes write emits; the fields not read
                // here keep their current values, which are zero on a fresh object.
                size = HEADER_SIZE;
                width = reader.readUInt16();
                height = reader.readUInt16();
                planes = reader.readUInt16();
                bitCount = reader.readUInt16();
                break;
            // Any size other than 12 is read as the 40-byte field set, and size keeps the value
            // read. Bytes of a larger header that lie past these fields are not consumed here.
            default:
                width = reader.readInt32();
                height = reader.readInt32();
                planes = reader.readUInt16();
                bitCount = reader.readUInt16();
                compression = reader.readUInt32();
                sizeImage = reader.readUInt32();
                xPelsPerMeter = reader.readInt32();
                yPelsPerMeter = reader.readInt32();
                clrUsed = reader.readUInt32();
                clrImportant = reader.readUInt32();
        }
    }

    /**
     * Writes 4 + 4 + 4 + 2 + 2 + 6 × 4 = 40 bytes, whatever value size holds.
     */
    void write(BinaryStreamWriter writer) {
        writer.writeInt32(size);
        writer.writeInt32(width);
        writer.writeInt32(height);
        writer.writeInt16((short) planes);
        writer.writeInt16((short) bitCount);
        writer.writeInt32((int) compression);
        writer.writeInt32((int) sizeImage);
        writer.writeInt32(xPelsPerMeter);
        writer.writeInt32(yPelsPerMeter);
        writer.writeInt32((int) clrUsed);
        writer.writeInt32((int) clrImportant);
    }


    static final int HEADER_SIZE = 40;

    int computePaletteSize() {
        if (bitCount == 32 || bitCount == 16) {
            if (compression == 3) {
                // 3 color masks
                return 12;
            }
            // no palette
            return 0;
        }
        if (bitCount == 24) {
            // no palette
            return 0;
        }
        // When clrUsed is 0 the count is 2 to the power bitCount: 8 bits give 256 colors and 1024
        // bytes, and 1 bit gives 2 colors and 8 bytes. With clrUsed = 10 and 4 bits the result is
        // 40 bytes.
        int colorCount = clrUsed != 0 ? (int) clrUsed : 1 << bitCount;
        // 4 bytes per color ([b][g][r][0])
        return colorCount * 4;
    }
}
