/*
 * Expands gray-plus-alpha pixels into three equal color bytes and discards the alpha byte.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayAlphaToRgb extends PixelConverter {
    public GrayAlphaToRgb(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                          Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Converts srcLineSize rows; each row starts at y*sourceLineSize in src and at
        // y*dstLineSize in dst.
        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcLineOffet + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            for (int x = 0; x < width; x++) {
                byte sv = src[srcpos++];
                // Skips the alpha byte so that srcpos lands on the next pixel's gray byte; for
                // example, the source pair (90, 200) yields (90, 90, 90).
                srcpos++;
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
                dst[dstpos++] = sv;
            }
        }
    }
}
