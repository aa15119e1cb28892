/*
 * Expands single-precision gray values to 3-byte RGB. For each of maxY rows it reads pixelsCount
 * floats from the row start, converts each with ValueConverter.toByte, and writes that byte three
 * times.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

public class FloatToRgbConverter extends PixelRowConverter {
    /**
     Converts one line of the source data into destination data.
    */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        int index;
        for (int y = 0; y < maxY; y++) {
            index = sourceOffset + sourceLineSize * y;
            int k = y * destLineSize + destOffset;
            // Four source bytes per pixel. For example, pixelsCount 10 makes end = index + 40.
            int end = index + pixelsCount * 4;

            for (int i = index; i < end; i += 4) {
                byte gray = ValueConverter.toByte(ByteConverter.readSingle(source, i));
                dest[k++] = gray;
                dest[k++] = gray;
                dest[k++] = gray;
            }
        }
    }
}
