/*
 * Turns four planes into three-byte colour pixels. Every sample is inverted, and the first three
 * are treated as Y, Cb, Cr in a YCbCr-to-RGB formula whose result is inverted again and clamped.
 * All four values are then scaled to 0..1 and passed through convertCached, and the result is
 * scaled back to bytes.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.NumericCast;
import com.aspose.slides.internal.fs.IntRectangle;

public class CmykToRgb
        extends CachedColorConverter {

    @Override
    protected void convertPlanes(IntRectangle rectangle, byte[][] planes, int srcOfs, int srcStride, int destW, int destH, byte[] dest, int destOfs, int buffStride, int planeStride) {
        // Layout order 1 writes destColor back to front, as B, G, R.
        boolean flipBgr = pixelLayout.getOrder() == 1;

        double[] srcColor = new double[4];

        double[] destColor = new double[3];

        int newPos = destOfs;
        int offset = srcOfs;
        for (int i = 0; i < destH; i++) {
            for (int v = rectangle.getLeft(); v < rectangle.getRight(); v++) {

                byte Y1 = (byte) (255 - (planes[0][(v + offset)] & 0xFF));
                byte Cb1 = (byte) (255 - (planes[1][(v + offset)] & 0xFF));
                byte Cr1 = (byte) (255 - (planes[2][(v + offset)] & 0xFF));
                byte B1 = (byte) (255 - (planes[3][(v + offset)] & 0xFF));
                
                // With Cb and Cr at 128 the constant offsets cancel: planes of 127 invert to 128,
                // giving r and g of 128 and b of about 127.97, which become about 127 after the
                // next inversion.
                double r = (Y1 & 0xFF) + 1.402D * (Cr1 & 0xFF) - 179.456D;
                double g = (Y1 & 0xFF) - 0.34414D * (Cb1 & 0xFF) - 0.71414D * (Cr1 & 0xFF) + 135.45984D;
                double b = (Y1 & 0xFF) + 1.7718D * (Cb1 & 0xFF) - 226.816D;
                r = 255.0d - r;
                g = 255.0d - g;
                b = 255.0d - b;
                r = clamp(r, 0.0d, 255.0d);
                g = clamp(g, 0.0d, 255.0d);
                b = clamp(b, 0.0d, 255.0d);

                srcColor[0] = (r / 255.0d);
                srcColor[1] = (g / 255.0d);
                srcColor[2] = (b / 255.0d);
                // The fourth plane is inverted but skips the YCbCr step.
                srcColor[3] = ((B1 & 0xFF) / 255.0d);
                convertCached(srcColor, destColor);
                if (flipBgr) {
                    dest[(newPos++)] = NumericCast.castToByte((destColor[2] * 255.0d), 14);
                    dest[(newPos++)] = NumericCast.castToByte((destColor[1] * 255.0d), 14);
                    dest[(newPos++)] = NumericCast.castToByte((destColor[0] * 255.0d), 14);
                } else {
                    dest[(newPos++)] = NumericCast.castToByte((destColor[0] * 255.0d), 14);
                    dest[(newPos++)] = NumericCast.castToByte((destColor[1] * 255.0d), 14);
                    dest[(newPos++)] = NumericCast.castToByte((destColor[2] * 255.0d), 14);
                }
            }
            // The source offset moves by planeStride per row; newPos moves to the next output row
            // by buffStride.
            offset += planeStride;
            // The position is recomputed from destOfs rather than advanced, so bytes between the
            // last pixel of a row and the next row stay untouched.
            newPos = destOfs + (i + 1) * buffStride;
        }
    }

    /**
     * A NaN input fails both comparisons and is returned unchanged.
     */
    private static double clamp(double v, double min, double max) {
        return v < min ? min : v > max ? max : v;
    }
}
