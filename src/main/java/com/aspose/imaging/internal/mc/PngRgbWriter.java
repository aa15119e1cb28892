/*
 * Builds a bKGD background chunk for RGB images from a packed color int. The payload is the
 * big-endian type code followed by red, green and blue as two-byte samples, ten bytes in all, and
 * writeTo adds a length of 6 and the CRC.
 */
package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// RGB color type
/// </summary>
public class PngRgbWriter extends BackgroundChunk {

    private int color;

    public int getColor() {
        return this.color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 2                   Red.
    /// 2                   Green.
    /// 2                   Blue.
    /// 4                   Checksum.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        final byte[] buffer = new byte[10];
        int offset = 0;

        EndianConverter.writeBigEndian3(ChunkType.BACKGROUND, buffer, offset);
        offset += 4;

        // extract 8-bit components and store them as 16-bit.
        int color = getColor();

        // Bits 16-23, 8-15 and 0-7 are masked to 0..255 and bits 24-31 are dropped, so 0x80FF8040
        // gives r=255, g=128, b=64.
        final int r = ValueConverter.toUnsignedShort(Integer.valueOf((color >> 16) & 0xff), 9);
        final int g = ValueConverter.toUnsignedShort(Integer.valueOf((color >> 8) & 0xff), 9);
        final int b = ValueConverter.toUnsignedShort(Integer.valueOf((color) & 0xff), 9);

        // Only the second byte of each sample is written and the first stays zero from the new
        // array, so r=255 becomes 0x00 0xFF.
        buffer[offset + 1] = ValueConverter.toUnsignedByte(Integer.valueOf(r), 8);
        offset += 2;

        buffer[offset + 1] = ValueConverter.toUnsignedByte(Integer.valueOf(g), 8);
        offset += 2;

        buffer[offset + 1] = ValueConverter.toUnsignedByte(Integer.valueOf(b), 8);

        return buffer;
    }

}
