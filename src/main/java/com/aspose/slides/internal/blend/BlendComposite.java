/*
 * A java.awt.Composite that mixes source and destination pixels channel by channel, using a weight
 * taken from a BitmapRecord. createContext returns an inner context that reads the record on each
 * compose call rather than caching its values. The low byte of getFormat() gives the source
 * weight. getConvertFlag() chooses between two formulas, and the chosen formula is applied alike
 * to R, G, B and alpha.
 */
package com.aspose.slides.internal.blend;

import com.aspose.slides.internal.metafile.image.BitmapRecord;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class BlendComposite implements Composite {
    /**
     * Supplies the weight and the formula choice; it is held by reference and queried inside
     * compose.
     */
    private BitmapRecord settings;

    public BlendComposite(BitmapRecord settings) {
        this.settings = settings;
    }

    @Override
    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        return new BlendComposite.BlendContext(srcColorModel, dstColorModel, hints);
    }

    /**
     * Per-context state is only the two colour models; the blend parameters are read through the
     * enclosing composite.
     */
    private class BlendContext implements CompositeContext {
        private ColorModel srcModel;
        private ColorModel dstModel;

        private BlendContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            this.srcModel = srcColorModel;
            this.dstModel = dstColorModel;
        }

        @Override
        public void compose(Raster src, Raster dst, WritableRaster dstOut) {
            // Only the overlap of both rasters is visited, and no overlap means no iterations.
            Rectangle roi = src.getBounds().intersection(dst.getBounds());
            Object srcPixel = this.srcModel.getDataElements(0, null);
            Object dstPixel = this.dstModel.getDataElements(0, null);
            int rightX = roi.x + roi.width;
            int bottomY = roi.y + roi.height;
            // Only the low 8 bits of the format value are kept, giving a weight from 0 to 255.
            int alpha = BlendComposite.this.settings.getFormat() & 0xff;

            for(int x = roi.x; x < rightX; ++x) {
                for(int y = roi.y; y < bottomY; ++y) {
                    srcPixel = src.getDataElements(x, y, srcPixel);
                    int srcRGBA = this.srcModel.getRGB(srcPixel);
                    int srcA = srcRGBA >> 24 & 0xff;
                    int srcR = srcRGBA >> 16 & 0xff;
                    int srcG = srcRGBA >> 8 & 0xff;
                    int srcB = srcRGBA >> 0 & 0xff;
                    dstPixel = dst.getDataElements(x, y, dstPixel);
                    int dstRGBA = this.dstModel.getRGB(dstPixel);
                    int dstA = dstRGBA >> 24 & 0xff;
                    int dstR = dstRGBA >> 16 & 0xff;
                    int dstG = dstRGBA >> 8 & 0xff;
                    int dstB = dstRGBA >> 0 & 0xff;
                    int resultA;
                    int resultR;
                    int resultG;
                    int resultB;
                    // Zero selects a plain weighted average. Any other value makes the destination
                    // weight depend on the source pixel's own alpha.
                    if (BlendComposite.this.settings.getConvertFlag() == 0) {
                        resultR = this.blendLinear(srcR, dstR, alpha);
                        resultG = this.blendLinear(srcG, dstG, alpha);
                        resultB = this.blendLinear(srcB, dstB, alpha);
                        resultA = this.blendLinear(srcA, dstA, alpha);
                    } else {
                        resultR = this.blendWithSrcAlpha(srcR, dstR, alpha, srcA);
                        resultG = this.blendWithSrcAlpha(srcG, dstG, alpha, srcA);
                        resultB = this.blendWithSrcAlpha(srcB, dstB, alpha, srcA);
                        resultA = this.blendWithSrcAlpha(srcA, dstA, alpha, srcA);
                    }

                    // Each channel result lies in 0 to 255, so the shifts pack the four values
                    // into separate bytes.
                    Object resultPixel = this.dstModel.getDataElements(resultA << 24 | resultR << 16 | resultG << 8 | resultB << 0, dstPixel);
                    dstOut.setDataElements(x, y, resultPixel);
                }
            }

        }

        @Override
        public void dispose() {
        }

        /**
         * This is a weighted average truncated toward zero. For example, alpha 128 with src 200
         * and dst 100 gives 200*0.502 + 100*0.498 ≈ 150.2, stored as 150. For inputs in 0 to 255
         * the sum stays within range, and the clamp only guards float rounding.
         */
        private int blendLinear(int src, int dst, int alpha) {
            int blend = (int)((float)src * ((float)alpha / 255.0F) + (float)dst * (1.0F - (float)alpha / 255.0F));
            if (blend > 255) {
                blend = 255;
            }

            return blend;
        }

        /**
         * The two weights need not sum to one, so the result can pass 255 and is clamped. For
         * example, alpha 255, src 200, srcAlpha 0 and dst 200 give 200 + 200 = 400, returned as
         * 255.
         */
        private int blendWithSrcAlpha(int src, int dst, int alpha, int srcAlpha) {
            int blend = (int)((float)src * ((float)alpha / 255.0F) + (float)dst * (1.0F - (float)srcAlpha / 255.0F));
            if (blend > 255) {
                blend = 255;
            }

            return blend;
        }
    }
}
