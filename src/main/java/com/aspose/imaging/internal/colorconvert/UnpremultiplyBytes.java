/*
 * Undoes alpha premultiplication for pixels of four 8-bit samples with alpha in the fourth byte,
 * writing one int per pixel with alpha in the top byte. A pixel with zero alpha becomes 0, and
 * otherwise each colour is scaled by 255 / alpha, rounded and capped at 255.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class UnpremultiplyBytes extends PixelRowConverter {

    protected final int bytesPerPixel;

    public UnpremultiplyBytes(int bitsPerPixel, int stride, int height, Rectangle rectangle) {
        super(bitsPerPixel, stride, height, rectangle.Clone());

        bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(Object destinationBuffer, int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        int[] destBuffer32 = ValueConverter.checkedCast(destinationBuffer, int[].class);
        for (int xc = 0; xc < lineCount; xc++) {
            byte pixelValueA = sourceBuffer.get(sourceOffset + 3);
            if ((pixelValueA & 0xFF) == 0) {
                destBuffer32[destinationIndex[0]++] = 0;
            } else {
                // Example: alpha 128 gives 255 / 128 = 1.9921875, so a stored 64 becomes 127.5 +
                // 0.5 = 128.
                double pixelDivider = ((double) 255 / (pixelValueA & 0xFF));

                int pixelValueR = ValueConverter.toInt(((sourceBuffer.get(sourceOffset) & 0xFF) * pixelDivider) + 0.5);
                int pixelValueG = ValueConverter.toInt(((sourceBuffer.get(sourceOffset + 1) & 0xFF) * pixelDivider) + 0.5);
                int pixelValueB = ValueConverter.toInt(((sourceBuffer.get(sourceOffset + 2) & 0xFF) * pixelDivider) + 0.5);

                // Capping keeps each colour within one byte when it exceeds alpha; for instance,
                // 200 with alpha 100 would otherwise scale to about 510.
                pixelValueR = (pixelValueR > 255) ? 255 : pixelValueR;
                pixelValueG = (pixelValueG > 255) ? 255 : pixelValueG;
                pixelValueB = (pixelValueB > 255) ? 255 : pixelValueB;


                destBuffer32[destinationIndex[0]++] = ((pixelValueA & 0xFF) << 24) | (pixelValueR << 16) | (pixelValueG << 8) | pixelValueB;

            }
            sourceOffset += bytesPerPixel;
        }
    }
}
