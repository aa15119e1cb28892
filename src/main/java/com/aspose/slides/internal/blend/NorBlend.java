/*
 * Combines source and destination by taking the complement of their bitwise AND on packed ARGB
 * pixels, writing into dstOut over the overlap of both rasters. The inherited binaryAlpha flag
 * chooses between two paths. In the opaque path, a source alpha below 128 skips the pixel. In the
 * other path, the complemented value is composited over the destination using source alpha.
 * Neither path applies a destination alpha threshold.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class NorBlend extends BitwiseCompositeContext {
    public NorBlend(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dst, WritableRaster dstOut) {
        Rectangle roi = src.getBounds().intersection(dst.getBounds());
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);
        int rightX = roi.x + roi.width;
        int bottomY = roi.y + roi.height;

        if (binaryAlpha) {
            for (int x = roi.x; x < rightX; x++) {
                for (int y = roi.y; y < bottomY; y++) {
                    srcPixel = src.getDataElements(x, y, srcPixel);
                    int srcRGBA = srcModel.getRGB(srcPixel);
                    int srcA = (srcRGBA >> 24) & 0xff;
                    // A source alpha under 128 counts as transparent, and dstOut keeps its value
                    // here.
                    if (srcA < 128) continue;
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    // For example, src 0xFFF0F0F0 AND dst 0xFF0F0FFF is 0xFF0000F0. Its
                    // complement, 0x00FFFF0F, is forced opaque to 0xFFFFFF0F.
                    int result = srcRGBA & dstModel.getRGB(dstPixel);
                    int notResult = ~result;
                    int resultPixelRGB = notResult | 0xff000000;
                    Object resultPixel = dstModel.getDataElements(resultPixelRGB, dstPixel);
                    dstOut.setDataElements(x, y, resultPixel);
                }
            }
        } else {
            int srcRGBA, srcA, srcAlpha;
            int dstRGBA, dstAlpha;

            for (int x = roi.x; x < rightX; x++) {
                for (int y = roi.y; y < bottomY; y++) {
                    srcPixel = src.getDataElements(x, y, srcPixel);
                    srcRGBA = srcModel.getRGB(srcPixel);
                    srcA = (srcRGBA >> 24) & 0xff;
                    // Alpha 0 is skipped, which also keeps alphaUp above zero for the divisions.
                    if (srcA == 0) continue;
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    dstRGBA = dstModel.getRGB(dstPixel);
                    int and = srcRGBA & dstRGBA;
                    // The complemented alpha byte is discarded; only the RGB bytes feed the
                    // premultiplied blend, weighted by srcA.
                    int resultRGBA = ~and;
                    srcAlpha = srcA;
                    dstAlpha = (dstRGBA >> 24) & 0xff;

                    float srcMulAlpha = srcAlpha / 255f;
                    float srcR = (float) ((resultRGBA & 0xff0000) >> 16) / 255f * srcMulAlpha;
                    float srcG = (float) ((resultRGBA & 0xff00) >> 8) / 255f * srcMulAlpha;
                    float srcB = (float) (resultRGBA & 0xff) / 255f * srcMulAlpha;

                    float dstMulAlpha = dstAlpha / 255f;
                    float dstR = (float) ((dstRGBA & 0xff0000) >> 16) / 255f * dstMulAlpha;
                    float dstG = (float) ((dstRGBA & 0xff00) >> 8) / 255f * dstMulAlpha;
                    float dstB = (float) (dstRGBA & 0xff) / 255f * dstMulAlpha;

                    // For example, srcA 255 gives alphaUp 1 and the complemented colour exactly. A
                    // destination alpha of 0 with srcA 128 gives alphaUp 0.502 and, after dividing
                    // out, the complemented colour at alpha 128.
                    float alphaUp = srcMulAlpha + dstMulAlpha * (1 - srcMulAlpha);
                    int alpha = (Math.min(255, Math.round(alphaUp * 255f)) << 24);

                    int red = (Math.min(255, Math.round((srcR + dstR * (1 - srcMulAlpha)) / alphaUp * 255f))) << 16;
                    int green = (Math.min(255, Math.round((srcG + dstG * (1 - srcMulAlpha)) / alphaUp * 255f))) << 8;
                    int blue = (Math.min(255, Math.round((srcB + dstB * (1 - srcMulAlpha)) / alphaUp * 255f)));

                    int resultRGBACalculated = (alpha + red + green + blue);
                    Object resultPixel = dstModel.getDataElements(resultRGBACalculated, dstPixel);
                    dstOut.setDataElements(x, y, resultPixel);
                }
            }
        }
    }
}
