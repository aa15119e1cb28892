/*
 * Expands single-precision gray values to 4-byte RGBA pixels with alpha fixed at 255. Rows are
 * located with sourceLineSize and destLineSize starting from the given offsets.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 Converter from single-precision gray values to R8G8B8A8 color format with opaque alpha.
*/
public class FloatToRgbaConverter extends PixelRowConverter {


    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        int index;
        for (int y = 0; y < maxY; y++) {
            index = sourceOffset + sourceLineSize * y;
            int k = y * destLineSize + destOffset;
            // Source and destination both advance 4 bytes per pixel here. So 10 pixels read 40
            // bytes and write 40 bytes per row.
            int end = index + pixelsCount * 4;

            for (int i = index; i < end; i += 4) {
                byte gray = ValueConverter.toByte(ByteConverter.readSingle(source, i));
                dest[k++] = gray;
                dest[k++] = gray;
                dest[k++] = gray;
                dest[k++] = (byte) 255;
            }
        }
    }
}
