/*
 * Expands one-byte gray pixels into three-byte pixels, with the gray value in each color byte.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayToRgb extends PixelConverter {
    public GrayToRgb(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                     Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Handles srcLineSize rows; row y starts at y*sourceLineSize in src and at y*dstLineSize
        // in dst, so pixels are read at srcpos + x and written three bytes apart.
        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcLineOffet + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            for (int x = 0; x < width; x++) {
                // For example, gray 77 produces 77, 77, 77.
                byte sv = (byte) src[srcpos + x];
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
            }
        }
    }
}
