/*
 * Converts rows of 4-byte pixels. Three source bytes are scaled to 0..1, the smallest of them
 * (capped at 1) is taken as k, and k is removed from each value before four bytes are written per
 * pixel. The class only overrides convertLine; PixelConverter supplies the row strides and formats
 * through the constructor.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.conversion.MathUtils;

public class CmykToRgb extends PixelConverter {
    public CmykToRgb(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                     Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Runs srcLineSize rows; row y starts at y*sourceLineSize in src and at y*dstLineSize in
        // dst.
        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcLineOffet + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            for (int x = 0; x < width; x++) {
                double c = (src[srcpos + x * 4] & 0xFF) / 255.0;
                double m = (src[srcpos + x * 4 + 1] & 0xFF) / 255.0;
                double y1 = (src[srcpos + x * 4 + 2] & 0xFF) / 255.0;
                double k;

                /// Conversion:
                ///   +------------------+
                ///   | K = min(C, M, Y) |
                ///   | C = (C - K)/(1 - K)
                ///   | M = (M - K)/(1 - K)
                ///   | Y = (Y - K)/(1 - K)
                ///   +------------------+
                k = MathUtils.min(MathUtils.min(MathUtils.min(1.0, m), y1), c);
                double r;
                double g;
                double b;
                // When k is within 0.001 of 1, all three values are set to 0, so the division by
                // 1-k never gets near zero; for example, all bytes at 255 give k=1 and r=g=b=0.
                if (MathUtils.abs(k - 1.0) < 0.001) {
                    r = g = b = 0.0;
                } else {
                    // Example: c=0.2, m=0.6, y1=0.4 gives k=0.2, r=(0.6-0.2)/0.8=0.5, g=0.25 and
                    // b=0.
                    r = (m - k) / (1.0 - k);
                    g = (y1 - k) / (1.0 - k);
                    b = (c - k) / (1.0 - k);
                }

                // Each value is scaled to 0..255, clamped and truncated, so 0.5 becomes 127; the
                // fourth byte carries k, making each dst pixel four bytes wide.
                dst[dstpos++] = (byte) (int) MathUtils.max(0.0,
                        MathUtils.min(255.0, 255.0 * r));
                dst[dstpos++] = (byte) (int) MathUtils.max(0.0,
                        MathUtils.min(255.0, 255.0 * g));
                dst[dstpos++] = (byte) (int) MathUtils.max(0.0,
                        MathUtils.min(255.0, 255.0 * b));
                dst[dstpos++] = (byte) (int) MathUtils.max(0.0,
                        MathUtils.min(255.0, 255.0 * k));
            }
        }
    }
}
