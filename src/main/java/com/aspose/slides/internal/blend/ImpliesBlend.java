/*
 * Combines source and destination by the bitwise expression NOT source OR destination on packed
 * ARGB pixels, writing into dstOut over the rasters' overlap. The inherited binaryAlpha flag
 * chooses between two paths. The opaque path treats a source alpha below 128 as absent. The other
 * path composites the result over the destination, weighted by source alpha. In both paths, a
 * destination with alpha of 25 or less is not combined; the output becomes white, with an alpha
 * taken from the inverse of the source's mean brightness.
 */
package com.aspose.slides.internal.blend;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class ImpliesBlend extends BitwiseCompositeContext {
    public ImpliesBlend(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dst, WritableRaster dstOut) {
        // Only pixels inside both rasters' bounds are visited.
        Rectangle roi = src.getBounds().intersection(dst.getBounds());
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);
        int rightX = roi.x + roi.width;
        int bottomY = roi.y + roi.height;

        if (binaryAlpha) {
            for (int x = roi.x; x < rightX; x++) {
                for (int y = roi.y; y < bottomY; y++) {
                    srcPixel = src.getDataElements(x, y, srcPixel);
                    int srcRGB = srcModel.getRGB(srcPixel);
                    int srcA = (srcRGB >> 24) & 0xff;
                    // A source pixel with alpha under 128 counts as transparent and leaves dstOut
                    // unchanged.
                    if (srcA < 128) continue;
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    int dstRGB = dstModel.getRGB(dstPixel);
                    int resultRGB;
                    int dstA = (dstRGB >> 24) & 0xff;
                    if (dstA > 25) {
                        // For example, src 0xFF00FF00 and dst 0xFF0000FF give ~src 0x00FF00FF; OR
                        // dst gives 0xFFFF00FF, i.e. magenta. Alpha is then forced opaque.
                        resultRGB = (~srcRGB) | dstRGB;
                        resultRGB |= 0xff000000;
                    } else {
                        // Intensity is the mean of the three channels, from 0 to 255. Because it
                        // fits in a byte, 0xff & ~intensity equals 255 - intensity. So opaque
                        // black becomes fully opaque white, and opaque white becomes fully
                        // transparent white.
                        int intensity = ((srcRGB & 0xff0000) >> 16) + ((srcRGB & 0xff00) >> 8) + (srcRGB & 0xff);
                        intensity = intensity / 3;
                        resultRGB = 0xff & (~intensity);
                        resultRGB = 0xffffff | (resultRGB << 24);
                    }

                    Object resultPixel = dstModel.getDataElements(resultRGB, dstPixel);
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
                    // Skipping alpha 0 leaves dstOut as it is and keeps alphaUp positive for the
                    // divisions.
                    if (srcA == 0) continue;
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    dstRGBA = dstModel.getRGB(dstPixel);
                    srcAlpha = srcA;
                    dstAlpha = (dstRGBA >> 24) & 0xff;
                    if (dstAlpha > 25) {
                        // The complement also sets the alpha byte, but only the RGB bytes are
                        // read. Source alpha then drives the premultiplied source-over blend
                        // below.
                        int resultRGBA = (~srcRGBA) | dstRGBA;
                        float srcMulAlpha = srcAlpha / 255f;
                        float srcR = ((resultRGBA & 0xff0000) >> 16) / 255f * srcMulAlpha;
                        float srcG = ((resultRGBA & 0xff00) >> 8) / 255f * srcMulAlpha;
                        float srcB = (resultRGBA & 0xff) / 255f * srcMulAlpha;

                        float dstMulAlpha = dstAlpha / 255f;
                        float dstR = ((dstRGBA & 0xff0000) >> 16) / 255f * dstMulAlpha;
                        float dstG = ((dstRGBA & 0xff00) >> 8) / 255f * dstMulAlpha;
                        float dstB = (dstRGBA & 0xff) / 255f * dstMulAlpha;

                        // For example, srcA 128 over an opaque destination gives alphaUp = 0.502 +
                        // 1*0.498 = 1.0. The output alpha is 255, and each channel is about half
                        // the combined colour plus half the destination.
                        float alphaUp = srcMulAlpha + dstMulAlpha * (1 - srcMulAlpha);
                        int alpha = (Math.min(255, Math.round(alphaUp * 255f)) << 24);

                        int red = (Math.min(255, Math.round((srcR + dstR * (1 - srcMulAlpha)) / alphaUp * 255f))) << 16;
                        int green = (Math.min(255, Math.round((srcG + dstG * (1 - srcMulAlpha)) / alphaUp * 255f))) << 8;
                        int blue = (Math.min(255, Math.round((srcB + dstB * (1 - srcMulAlpha)) / alphaUp * 255f)));

                        int resultRGBACalculated = (alpha + red + green + blue);
                        Object resultPixel = dstModel.getDataElements(resultRGBACalculated, dstPixel);
                        dstOut.setDataElements(x, y, resultPixel);
                    } else {
                        srcA = (srcRGBA >> 24) & 0xff;
                        int intensity = ((srcRGBA & 0xff0000) >> 16) + ((srcRGBA & 0xff00) >> 8) + (srcRGBA & 0xff);
                        intensity = intensity / 3;
                        // This uses the same inverse-brightness alpha as the opaque path, scaled
                        // by source alpha. For example, a black source at alpha 128 gives
                        // 255*128/255 = 128.
                        int resultRGBA = (0xff & (~intensity)) * srcA / 255;
                        Object resultPixel = dstModel.getDataElements(0xffffff | (resultRGBA << 24), dstPixel);
                        dstOut.setDataElements(x, y, resultPixel);
                    }
                }
            }
        }
    }
}
