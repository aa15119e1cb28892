/*
 * Converts pixels of four 16-bit samples whose first three samples are scaled by the fourth
 * (alpha) back to unscaled values: each colour sample is multiplied by 65535 / alpha, rounded and
 * capped at 65535. Byte order is fixed once in the constructor, and each result is packed into one
 * 64-bit value with alpha in the top 16 bits.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Unpremultiply16 extends PixelRowConverter {

    private final boolean littleEndian;
    private final int bytesPerPixel;

    public Unpremultiply16(int bitsPerPixel, int stride, int height, Rectangle rectangle, int viewSettings) {
        super(bitsPerPixel, stride, height, rectangle.Clone());

        bytesPerPixel = bitsPerPixel / 8;
        // "II" byte order mark
        littleEndian = (viewSettings == 0x4949);
    }

    @Override
    protected void convertPixels(Object destinationBuffer, int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        long[] destBuffer64 = ValueConverter.checkedCast(destinationBuffer, long[].class);
        int pixelValueR;
        int pixelValueG;
        int pixelValueB;
        int pixelValueA;
        boolean littleEndian = this.littleEndian;
        for (int xc = 0; xc < lineCount; xc++) {
            if (littleEndian) {
                pixelValueR = ((sourceBuffer.get(sourceOffset + 1) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset) & 0xFF);
                pixelValueG = ((sourceBuffer.get(sourceOffset + 3) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 2) & 0xFF);
                pixelValueB = ((sourceBuffer.get(sourceOffset + 5) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 4) & 0xFF);
                pixelValueA = ((sourceBuffer.get(sourceOffset + 7) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 6) & 0xFF);
            } else {
                pixelValueR = ((sourceBuffer.get(sourceOffset) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 1) & 0xFF);
                pixelValueG = ((sourceBuffer.get(sourceOffset + 2) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 3) & 0xFF);
                pixelValueB = ((sourceBuffer.get(sourceOffset + 4) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 5) & 0xFF);
                pixelValueA = ((sourceBuffer.get(sourceOffset + 6) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 7) & 0xFF);
            }

            // With zero alpha there is nothing to divide by, so the colour samples pass through
            // unchanged.
            if (pixelValueA != 0) {
                // Example: alpha 65535 gives a factor of 1 and leaves colours as read, while alpha
                // 32768 roughly doubles them, turning 16384 into about 32768.
                float pixelDivider = ((float) 0xFFFF / pixelValueA);
                pixelValueR = ValueConverter.toInt(pixelValueR * pixelDivider + 0.5);
                pixelValueG = ValueConverter.toInt(pixelValueG * pixelDivider + 0.5);
                pixelValueB = ValueConverter.toInt(pixelValueB * pixelDivider + 0.5);
            }

            // A colour larger than its alpha, such as 40000 with alpha 20000, scales past 65535
            // and is capped so it still fits its 16-bit slot.
            pixelValueR = (pixelValueR > 0xFFFF) ? 0xFFFF : pixelValueR;
            pixelValueG = (pixelValueG > 0xFFFF) ? 0xFFFF : pixelValueG;
            pixelValueB = (pixelValueB > 0xFFFF) ? 0xFFFF : pixelValueB;

            // Alpha goes to bits 48-63, then the first, second and third samples to bits 32, 16
            // and 0.
            destBuffer64[destinationIndex[0]++] = ((long) pixelValueA << 48) | ((long) pixelValueR << 32) | ((long) pixelValueG << 16) | (long) pixelValueB;

            sourceOffset += bytesPerPixel;
        }
    }
}
