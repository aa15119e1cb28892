/*
 * Turns four-byte Y, Cb, Cr, K pixels into four-byte pixels. The first three bytes become inverted
 * RGB from a YCbCr formula, clamped to 0..255, and K is copied unchanged.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.NumericCast;
import com.aspose.slides.ms.System.MathHelper;

public class YcckToRgb extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        for (int i = 0; i < height; i++) {
            // Rows are sourceLineSize apart in the source and lineSize apart in the destination.
            int sp = srcPos + sourceLineSize * i;
            int dp = i * lineSize + pos;
            for (int j = sp, v = 0; v < width; v++) {
                byte Y1 = src[j++];
                byte Cb1 = src[j++];
                byte Cr1 = src[j++];
                byte K1 = src[j++];
                // Each channel is 255 minus the RGB value, so Y 127 with Cb and Cr at 128 gives an
                // r of 128.
                double r = 255.0D - ((Y1 & 0xFF) + (Cr1 & 0xFF) * 1.402D - 179.456D);
                double g = 255.0D - ((Y1 & 0xFF) - 0.34414D * (Cb1 & 0xFF) - 0.71414D * (Cr1 & 0xFF) + 135.45984D);
                double b = 255.0D - ((Y1 & 0xFF) + 1.7718D * (Cb1 & 0xFF) - 226.816D);
                dest[(dp++)] = NumericCast.castToByte((MathHelper.max(0.0D, MathHelper.min(255.0D, r))), 14);
                dest[(dp++)] = NumericCast.castToByte((MathHelper.max(0.0D, MathHelper.min(255.0D, g))), 14);
                dest[(dp++)] = NumericCast.castToByte((MathHelper.max(0.0D, MathHelper.min(255.0D, b))), 14);
                dest[(dp++)] = K1;
            }
        }
    }
}
