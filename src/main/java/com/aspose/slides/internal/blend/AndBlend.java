/*
 * Combines each source pixel with the destination by a bitwise AND of their packed ARGB values and
 * writes the result into dstOut, covering only the area where both rasters overlap. The inherited
 * binaryAlpha flag picks one of two paths. The first writes the AND result as an opaque pixel. The
 * second lays the AND colour over the destination using source-over alpha math. In the second
 * path, a destination pixel with alpha of 25 or less is not ANDed; it is replaced by a black pixel
 * whose alpha comes from how dark the source is.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class AndBlend extends BitwiseCompositeContext {
    public AndBlend(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dst, WritableRaster dstOut) {
        // Only the overlap of both rasters is processed. With no overlap the width or height is
        // not positive, so neither loop runs.
        Rectangle roi = src.getBounds().intersection(dst.getBounds());
        // Pixel buffers of each model's native type are allocated once and reused for every read
        // and write below.
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);
        int rightX = roi.x + roi.width;
        int bottomY = roi.y + roi.height;

        if (binaryAlpha) {
            for (int x = roi.x; x < rightX; x++) {
                for (int y = roi.y; y < bottomY; y++) {
                    srcPixel = src.getDataElements(x, y, srcPixel);
                    int srcRGB = srcModel.getRGB(srcPixel);
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    int dstRGB = dstModel.getRGB(dstPixel);
                    int resultRGB;

                    // An all-zero (transparent black) destination would AND every channel to zero,
                    // so the source is copied instead. Otherwise, for example, 0xFF80C040 &
                    // 0xFF4080FF = 0xFF008040.
                    if (dstRGB == 0) {
                        resultRGB = srcRGB;
                    } else {
                        resultRGB = srcRGB & dstRGB;
                    }

                    // Forcing the alpha byte to 0xff requests an opaque pixel from the destination
                    // model whatever the AND produced.
                    Object resultPixel = dstModel.getDataElements(resultRGB | 0xff000000, dstPixel);
                    dstOut.setDataElements(x, y, resultPixel);
                }
            }
        } else {
            int srcRGBA, srcA, srcAlpha;
            int dstRGBA, dstA, dstAlpha;

            for (int x = roi.x; x < rightX; x++) {
                for (int y = roi.y; y < bottomY; y++) {
                    srcPixel = src.getDataElements(x, y, srcPixel);
                    srcRGBA = srcModel.getRGB(srcPixel);
                    srcA = (srcRGBA >> 24) & 0xff;
                    // A fully transparent source pixel leaves dstOut unchanged here. Skipping it
                    // also keeps alphaUp above zero for the divisions below.
                    if (srcA == 0) continue;
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    dstRGBA = dstModel.getRGB(dstPixel);
                    dstA = (dstRGBA >> 24) & 0xff;
                    if (dstA > 25) {
                        // Only the RGB bytes of the AND are read below; the output alpha comes
                        // from srcA and dstA, not from this value.
                        int resultRGBA = (srcRGBA & dstRGBA);
                        srcAlpha = srcA;
                        dstAlpha = dstA;

                        float srcMulAlpha = srcAlpha / 255f;
                        float srcR = (float) ((resultRGBA & 0xff0000) >> 16) / 255f * srcMulAlpha;
                        float srcG = (float) ((resultRGBA & 0xff00) >> 8) / 255f * srcMulAlpha;
                        float srcB = (float) (resultRGBA & 0xff) / 255f * srcMulAlpha;

                        float dstMulAlpha = dstAlpha / 255f;
                        float dstR = (float) ((dstRGBA & 0xff0000) >> 16) / 255f * dstMulAlpha;
                        float dstG = (float) ((dstRGBA & 0xff00) >> 8) / 255f * dstMulAlpha;
                        float dstB = (float) (dstRGBA & 0xff) / 255f * dstMulAlpha;

                        // This is source-over alpha, and dividing the premultiplied sums by it
                        // un-premultiplies them. For example, srcA 255 gives srcMulAlpha 1 and
                        // alphaUp 1, so the AND colour is written fully opaque.
                        float alphaUp = srcMulAlpha + dstMulAlpha * (1 - srcMulAlpha);
                        // Each channel is clamped at 255 against float overshoot. The shifted
                        // channels occupy separate bytes, so adding them equals an OR.
                        int alpha = (Math.min(255, Math.round(alphaUp * 255f)) << 24);

                        int red = (Math.min(255, Math.round((srcR + dstR * (1 - srcMulAlpha)) / alphaUp * 255f))) << 16;
                        int green = (Math.min(255, Math.round((srcG + dstG * (1 - srcMulAlpha)) / alphaUp * 255f))) << 8;
                        int blue = (Math.min(255, Math.round((srcB + dstB * (1 - srcMulAlpha)) / alphaUp * 255f)));

                        int resultRGBACalculated = (alpha + red + green + blue);
                        Object resultPixel = dstModel.getDataElements(resultRGBACalculated, dstPixel);
                        dstOut.setDataElements(x, y, resultPixel);
                    } else {
                        srcA = (srcRGBA >> 24) & 0xff;
                        // The output is black with alpha equal to the inverse of the source's mean
                        // RGB, scaled by source alpha. For example, opaque grey 0x808080 gives
                        // intensity 128 and alpha (255-128)*255/255 = 127, while opaque white
                        // gives alpha 0.
                        int intensity = ((srcRGBA & 0xff0000) >> 16) + ((srcRGBA & 0xff00) >> 8) + (srcRGBA & 0xff);
                        intensity = intensity / 3;
                        int resultRGBA = (0xff - intensity) * srcA / 255;
                        Object resultPixel = dstModel.getDataElements(resultRGBA << 24, dstPixel);
                        dstOut.setDataElements(x, y, resultPixel);
                    }
                }
            }
        }
    }
}
