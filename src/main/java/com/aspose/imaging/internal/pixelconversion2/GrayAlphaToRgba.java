/*
 * Expands gray-plus-alpha pixels into four-byte pixels: the three color bytes repeat the gray
 * value and the last byte repeats the source alpha.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayAlphaToRgba extends PixelConverter {
    // gray and alpha byte per source pixel
    private static final int bytesPerPixel = 2;

    public GrayAlphaToRgba(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                           Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // For srcLineSize rows, row y reads from srcLineOffet + y*sourceLineSize and writes to
        // dstOffset + y*dstLineSize.
        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcLineOffet + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            for (int x = 0; x < width; x++) {
                byte sv = src[srcpos];
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                // Output alpha is copied from the source alpha byte.
                dst[dstpos++] = src[srcpos + 1];
                // srcpos advances only after both bytes of the pixel are read; for example, the
                // pair (90, 200) gives (90, 90, 90, 200).
                srcpos += bytesPerPixel;
            }
        }
    }
}
