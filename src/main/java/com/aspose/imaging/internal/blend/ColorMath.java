/*
 * Colour arithmetic shared by the whole-pixel blend modes. Luminance is a weighted sum of the
 * channels, and chroma is the spread between the largest and smallest channel. adjustChroma
 * rescales a colour to a given chroma while keeping the order of its channels. setLuminance shifts
 * every channel by one offset and then brings the result back into 0..255 through clipColor.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.psd.ColorChannels;

public final class ColorMath {

    private ColorMath() {
    }

    /**
     * The weights sum to 1, so a grey (v, v, v) gives about v; inputs may lie outside 0..255
     * because clipColor passes unclamped values.
     */
    public static float luma(int r, int g, int b) {
        return 0.3f * r + 0.59f * g + 0.11f * b;
    }

    public static float getLuminance(int rgb) {
        byte red = 0;
        byte green = 0;
        byte blue = 0;
        byte[] rout = {red};
        byte[] gout = {green};
        byte[] bout = {blue};
        ColorChannels.splitRgb(rgb, rout, gout, bout);

        return luma(rout[0] & 0xff, gout[0] & 0xff, bout[0] & 0xff);
    }

    /**
     * The difference is taken on the unsigned values of the bytes that MathUtils.max and
     * MathUtils.min select.
     */
    public static byte chromaOf(byte r, byte g, byte b) {
        final byte maxc = MathUtils.max(MathUtils.max(r, g), b);
        final byte minc = MathUtils.min(MathUtils.min(r, g), b);
        return (byte) ((maxc & 0xff) - (minc & 0xff));
    }

    /**
     * Returns the chroma of the unpacked channels via chromaOf; Hue passes it to adjustChroma as
     * the target chroma.
     */
    public static byte getLuminanceByte(int rgb) {
        byte red = 0;
        byte green = 0;
        byte blue = 0;
        byte[] rout = {red};
        byte[] gout = {green};
        byte[] bout = {blue};
        ColorChannels.splitRgb(rgb, rout, gout, bout);
        red = rout[0];
        green = gout[0];
        blue = bout[0];

        return chromaOf(red, green, blue);
    }

    public static int adjustChroma(int rgb, byte chroma) {
        byte a = 0;
        byte[] rgb2 = new byte[3];

        byte[] rout = {rgb2[0]};
        byte[] gout = {rgb2[1]};
        byte[] bout = {rgb2[2]};
        byte[] aout = {a};
        ColorChannels.splitRgba(rgb, rout, gout, bout, aout);

        rgb2[0] = rout[0];
        rgb2[1] = gout[0];
        rgb2[2] = bout[0];
        a = aout[0];

        // each entry keeps the channel index together with its value
        byte[][] entries = new byte[][]{{0, rgb2[0]}, {1, rgb2[1]}, {2, rgb2[2]}};

        // sort the entries by value, ascending
        for (int i = 0; i < entries.length; i++) {
            // Selection sort over three entries; the strict < keeps the earlier channel first on
            // ties.
            byte min = entries[i][1];
            int index = i;

            for (int j = i + 1; j < entries.length; j++) {
                if ((entries[j][1] & 0xff) < (min & 0xff)) {
                    min = entries[j][1];
                    index = j;
                }
            }

            byte[] tmp = entries[index];
            entries[index] = entries[i];
            entries[i] = tmp;
        }

        // Maps the smallest channel to 0 and the largest to chroma, and keeps the middle one at
        // its relative place: channels (50, 100, 200) with chroma 60 give a middle value of
        // (100-50)*60/150 = 20, so the result is (0, 20, 60).
        if ((entries[2][1] & 0xff) > (entries[0][1] & 0xff)) {
            entries[1][1] = Base64Encoder.toByte(
                    ((entries[1][1] & 0xff) - (entries[0][1] & 0xff)) * (chroma & 0xff)
                            / ((entries[2][1] & 0xff) - (entries[0][1] & 0xff)));
            entries[2][1] = chroma;
        } else {
            // When all three channels are equal there is no spread, and every channel becomes 0.
            entries[1][1] = 0;
            entries[2][1] = 0;
        }

        entries[0][1] = 0;

        // Writes each value back to the channel index stored with it, which restores the original
        // channel order.
        for (int i = 0; i < 3; i++) {
            rgb2[entries[i][0] & 0xff] = entries[i][1];
        }

        return ColorChannels.toArgb(rgb2[0], rgb2[1], rgb2[2], a);
    }

    /**
     * Adds the same offset d to each channel: a colour with luminance 100 and a target of 150 gets
     * +50 on red, green and blue before clipping; alpha is taken from the top byte.
     */
    public static int setLuminance(int color, float targetValue) {

        float l0 = getLuminance(color);

        float d = targetValue - l0;
        int r0 = Base64Encoder.round(Float.valueOf((color >> 16 & 0xff) + d));
        int g0 = Base64Encoder.round(Float.valueOf((color >> 8 & 0xff) + d));
        int b0 = Base64Encoder.round(Float.valueOf((color & 0xff) + d));
        return clipColor(r0, g0, b0, (byte) (color >> 24 & 0xff));
    }

    /**
     * Rescales out-of-range channels around the luma l and keeps l fixed: (-20, 100, 100) has l =
     * 64 and becomes (0, 91, 91).
     */
    public static int clipColor(int r, int g, int b, byte a) {
        float l = luma(r, g, b);
        int cmin = MathUtils.min(MathUtils.min(r, g), b);
        int cmax = MathUtils.max(MathUtils.max(r, g), b);

        // Pulls the channels toward l so that the minimum lands on 0.
        if (cmin < 0) {
            r = Base64Encoder.round(l + (r - l) * l / (l - cmin));
            g = Base64Encoder.round(l + (g - l) * l / (l - cmin));
            b = Base64Encoder.round(l + (b - l) * l / (l - cmin));
        }

        // Scales the channels toward l so that the maximum lands on 255; l is still the value
        // computed before the first adjustment.
        if (cmax > 255) {
            r = Base64Encoder.round(l + (r - l) * (255.f - l) / (cmax - l));
            g = Base64Encoder.round(l + (g - l) * (255.f - l) / (cmax - l));
            b = Base64Encoder.round(l + (b - l) * (255.f - l) / (cmax - l));
        }

        // A hard clamp to 0..255, so the byte casts below never wrap.
        r = MathUtils.max(0, MathUtils.min(255, r));
        g = MathUtils.max(0, MathUtils.min(255, g));
        b = MathUtils.max(0, MathUtils.min(255, b));

        return ColorChannels.toArgb((byte) r, (byte) g, (byte) b, a);
    }
}
