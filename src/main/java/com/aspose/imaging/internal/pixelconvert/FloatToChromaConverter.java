/*
 * Turns each 4-byte single-precision value into a 3-byte pixel: the value converted by
 * ValueConverter.toByte, followed by two bytes of 128.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

public class FloatToChromaConverter extends PixelRowConverter {

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        int destPos = 0;

        // Each value becomes a luma byte followed by two neutral chroma bytes
        for (int index = 0; index < source.length; index += 4) {
            dest[destPos] = ValueConverter.toByte(ByteConverter.readSingle(source, index));
            dest[destPos + 1] = (byte) 128;
            dest[destPos + 2] = (byte) 128;
            // Three destination bytes per 4-byte source value, so 8 source bytes fill 6
            // destination bytes.
            destPos += 3;
        }
    }
}
