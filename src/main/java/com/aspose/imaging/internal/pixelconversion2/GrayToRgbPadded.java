/*
 * Expands one-byte gray pixels into four-byte slots that hold three copies of the gray value,
 * leaving the fourth byte of each slot unwritten.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayToRgbPadded extends PixelConverter {
    public GrayToRgbPadded(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                           Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Processes srcLineSize rows, each at y*sourceLineSize in src and at y*dstLineSize in dst.
        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcLineOffet + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            for (int x = 0; x < width; x++) {
                byte sv = src[srcpos + x];
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                // Steps over the fourth byte, so it keeps whatever dst already held there; for
                // example, gray 77 becomes 77, 77, 77 and the old value.
                dstpos++;
            }
        }
    }
}
