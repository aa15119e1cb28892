/*
 * Draws the colour-inverted source over the destination with source-over alpha compositing,
 * covering only the overlap of the two rasters. Unlike its siblings it has no separate binaryAlpha
 * path and no destination alpha threshold. Each pixel with non-zero source alpha is blended, and
 * transparent source pixels leave dstOut untouched.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class InvertSrcBlend extends BitwiseCompositeContext {
    public InvertSrcBlend(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dst, WritableRaster dstOut) {
        Rectangle roi = src.getBounds().intersection(dst.getBounds());
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);
        int rightX = roi.x + roi.width;
        int bottomY = roi.y + roi.height;

        for (int x = roi.x; x < rightX; x++) {
            for (int y = roi.y; y < bottomY; y++) {
                srcPixel = src.getDataElements(x, y, srcPixel);
                int srcRGBA = srcModel.getRGB(srcPixel);
                int srcA = (srcRGBA >> 24) & 0xff;
                // Skipping alpha 0 also keeps alphaUp positive for the divisions below.
                if (srcA == 0) continue;
                dstPixel = dst.getDataElements(x, y, dstPixel);
                int dstRGBA = dstModel.getRGB(dstPixel);
                // The complement flips the alpha byte too, but only the RGB bytes are read from
                // it; alpha comes from srcA. For example, opaque 0xFF3366CC inverts to RGB
                // 0xCC9933 and, with srcMulAlpha 1, is written as 0xFFCC9933.
                int invertedSrcRGBA = ~srcRGBA;
                int srcAlpha = srcA;
                int dstAlpha = (dstRGBA >> 24) & 0xff;

                float srcMulAlpha = srcAlpha / 255f;
                float srcR = (float) ((invertedSrcRGBA & 0xff0000) >> 16) / 255f * srcMulAlpha;
                float srcG = (float) ((invertedSrcRGBA & 0xff00) >> 8) / 255f * srcMulAlpha;
                float srcB = (float) (invertedSrcRGBA & 0xff) / 255f * srcMulAlpha;

                float dstMulAlpha = dstAlpha / 255f;
                float dstR = (float) ((dstRGBA & 0xff0000) >> 16) / 255f * dstMulAlpha;
                float dstG = (float) ((dstRGBA & 0xff00) >> 8) / 255f * dstMulAlpha;
                float dstB = (float) (dstRGBA & 0xff) / 255f * dstMulAlpha;

                // This is source-over alpha. Dividing the premultiplied sums by it recovers
                // straight colour, and the min clamps float overshoot to 255.
                float alphaUp = srcMulAlpha + dstMulAlpha * (1 - srcMulAlpha);
                int resultA = (Math.min(255, Math.round(alphaUp * 255f)) << 24);

                int resultR = (Math.min(255, Math.round((srcR + dstR * (1 - srcMulAlpha)) / alphaUp * 255f))) << 16;
                int resultG = (Math.min(255, Math.round((srcG + dstG * (1 - srcMulAlpha)) / alphaUp * 255f))) << 8;
                int resultB = (Math.min(255, Math.round((srcB + dstB * (1 - srcMulAlpha)) / alphaUp * 255f)));
                int resultRGBA = (resultA + resultR + resultG + resultB);
                Object resultPixel = dstModel.getDataElements(resultRGBA, dstPixel);
                dstOut.setDataElements(x, y, resultPixel);
            }
        }
    }
}
