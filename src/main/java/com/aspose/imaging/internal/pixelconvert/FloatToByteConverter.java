/*
 * Turns single-precision values into bytes. Each 4-byte float read by ByteConverter.readSingle
 * becomes one byte from ValueConverter.toByte, so 4n source bytes fill dest bytes 0 to n-1.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

public class FloatToByteConverter extends PixelRowConverter {

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        int destPos = 0;

        // Converts the whole source buffer, one 4-byte value at a time
        for (int index = 0; index < source.length; index += 4) {
            dest[destPos++] = ValueConverter.toByte(ByteConverter.readSingle(source, index));
        }
    }
}
