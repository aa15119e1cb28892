/*
 * Serializes an RGB colour packed in an int (red in bits 16–23, green in bits 8–15, blue in bits
 * 0–7) as the chunk type followed by three two-byte big-endian samples.
 */
package com.aspose.slides.internal.pngchunks;

import com.aspose.slides.internal.buffering.BigEndianConverter;
import com.aspose.slides.internal.conversion.TypeChecks;

/// <summary>
/// bKGD chunk.
/// </summary>
public class ColorChunk extends ValueChunk {
    /// <value>
    /// Color value as RGB
    /// </value>
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected byte[] toBytes() {
        // The array holds four type bytes and three 16-bit samples. Each sample's high byte stays
        // zero, so only indices 5, 7 and 9 are written; for example 0x336699 puts 0x33 at 5, 0x66
        // at 7 and 0x99 at 9.
        byte[] result = new byte[10];
        BigEndianConverter.writeUInt32(CHUNK_TYPE, result, 0);

        int val = getValue();
        int r = ((val >> 16) & 0xFF);
        int g = ((val >> 8) & 0xFF);
        int b = (val & 0xFF);

        r = TypeChecks.<Integer>checkSampleValue(r, 9);
        g = TypeChecks.<Integer>checkSampleValue(g, 9);
        b = TypeChecks.<Integer>checkSampleValue(b, 9);

        result[5] = TypeChecks.toByte(r, 8);
        result[7] = TypeChecks.toByte(g, 8);
        result[9] = TypeChecks.toByte(b, 8);

        return result;
    }

    private static final long CHUNK_TYPE = 1649100612L;
}
