/*
 * Expands one-byte gray pixels into four-byte pixels: three copies of the gray value followed by
 * an alpha of 255, which is fully opaque.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayToRgba extends PixelConverter {
    public GrayToRgba(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                      Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Each of the srcLineSize rows begins at y*sourceLineSize in src and at y*dstLineSize in
        // dst.
        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcLineOffet + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            for (int x = 0; x < width; x++) {
                byte sv = src[srcpos + x];
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                // For example, gray 77 gives 77, 77, 77, 255.
                dst[dstpos++] = (byte) 255;
            }
        }
    }
}
