/*
 * Converts colors to CmykColor values, either by simple arithmetic on a packed RGB int or through
 * an ICC transform. The profiled path falls back to the arithmetic path when the transform yields
 * only three channels.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.icc.IccTransform;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.core.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class ColorConverter {

    /**
     * Reads blue from bits 0-7, green from 8-15 and red from 16-23; the top byte is ignored. K is
     * 255 minus the largest of the three channels. Example: red 255, green 128, blue 0 gives K 0,
     * C 0, M 127 (integer division truncates 127.5), Y 255.
     */
    public static CmykColor rgbToCmyk(int color) {
        CmykColor result;

        int blue = color & 0xff;
        int green = color >> 8 & 0xff;
        int red = color >> 16 & 0xff;

        int k = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);
        // K reaches 255 only for pure black, where 255 - k would be zero, so that case is handled
        // separately.
        if (k < 255) {
            result = CmykColor.fromCmyk(
                    255 * (255 - red - k) / (255 - k),
                    255 * (255 - green - k) / (255 - k),
                    255 * (255 - blue - k) / (255 - k),
                    k);
        } else {
            result = CmykColor.fromCmyk(0, 0, 0, k);
        }

        return result;
    }

    public static CmykColor profiledRgbToCmyk(int alpha, int red, int green, int blue, IccTransform transform) {
        CmykColor result;

        // Channels are scaled from 0..255 to 0..1 before the transform.
        double[] rgb = new double[3];
        rgb[0] = red / 255.0;
        rgb[1] = green / 255.0;
        rgb[2] = blue / 255.0;
        boolean hasBlackChannel = transform.getOutputChannels() != 3;

        // The output array length follows the transform's channel count: four with black, three
        // without.
        double[] cmyk = hasBlackChannel ? new double[4] : new double[3];

        transform.transform(rgb, cmyk);

        int c = TypeChecks.shiftRight(TypeChecks.scaleRound(255 * cmyk[0], 14), 6);
        int m = TypeChecks.shiftRight(TypeChecks.scaleRound(255 * cmyk[1], 14), 6);
        int y = TypeChecks.shiftRight(TypeChecks.scaleRound(255 * cmyk[2], 14), 6);

        if (hasBlackChannel) {
            int k = TypeChecks.shiftRight(TypeChecks.scaleRound(255 * cmyk[3], 14), 6);
            result = CmykColor.fromCmyk(c, m, y, k);
        } else {
            // Without a black channel the three results are packed as the red, green and blue of
            // an opaque color and passed through rgbToCmyk to derive all four components.
            result = rgbToCmyk(ArgbColor.fromArgb(255, c, m, y).toArgb());
        }
        return result;
    }
}
