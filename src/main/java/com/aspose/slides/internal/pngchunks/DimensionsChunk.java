/*
 * Writes the chunk type, width and height as big-endian 32-bit values, and bitDepth as one
 * trailing byte. The values come from the setters, which must be called before toBytes; a field
 * that was never set is written as zero.
 */
package com.aspose.slides.internal.pngchunks;

import com.aspose.slides.internal.buffering.BigEndianConverter;
import com.aspose.slides.internal.conversion.TypeChecks;

/// <summary>
/// pHYs chunk.
/// </summary>
public class DimensionsChunk extends Chunk {
    private int width;
    private int height;
    private int bitDepth;

    public void setWidth(int value) {
        width = value;
    }

    public void setHeight(int value) {
        height = value;
    }

    public void setBitDepth(int value) {
        bitDepth = value;
    }

    @Override
    protected byte[] toBytes() {
        // Layout: type at bytes 0–3, width at 4–7, height at 8–11 and bitDepth at 12; the array
        // has no length prefix or CRC.
        byte[] result = new byte[13];

        BigEndianConverter.writeUInt32(CHUNK_TYPE, result, 0);
        BigEndianConverter.writeUInt32(TypeChecks.<Integer>checkRange(width, 9), result, 4);
        BigEndianConverter.writeUInt32(TypeChecks.<Integer>checkRange(height, 9), result, 8);
        result[12] = TypeChecks.toByte(bitDepth, 9);

        return result;
    }

    private static final long CHUNK_TYPE = 1883789683L;
}
