package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.icc2.ColorTransform2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * The color converter
 */
public class ColorConverter {
    /**
     * Creates array of <see cref="CmykColor"/> from raw int values.
     * Input format: ARGB (A in most significant byte)
     * Output format: CMYK (C in most significant byte)
     *
     * @param values Raw int values.
     * @return Array of <see cref="CmykColor"/>.
     */
    public static CmykColor[] FromInts(int[] values) {
        // The created array already holds instances; converted values are copied into them.
        final CmykColor[] result = (CmykColor[]) ArrayFactory.toJava(
                ArrayFactory.createInstance(ValueConverter.typeOf(CmykColor.class), values.length));

        // Bits 0-7 are blue, 8-15 green and 16-23 red; the alpha byte is ignored. Each channel is
        // compared as its complement, 255 minus the value.
        for (int index = 0; index < values.length; index++) {
            int b1 = values[index] & 0xff;
            int b2 = ((values[index] >> 8) & 0xff);
            int b3 = ((values[index] >> 16) & 0xff);
            // Black is the smallest complement, so at least one of cyan, magenta and yellow ends
            // at zero. For example, RGB (51, 102, 204) gives K = 51, C = 255*(204-51)/204 = 191, M
            // = 127 and Y = 0.
            int b4 = MathUtils
                    .min(MathUtils.min(255 - b1, 255 - b2), 255 - b3);
            // K = 255 only for pure black (all channels 0); the divisor 255 - K would then be
            // zero, so this branch avoids division by zero.
            if (b4 < 255) {
                // The result array slots already hold instances, so the value is copied into the
                // existing instance instead of replacing it.
                CmykColor.fromCmyk(
                        255 * (255 - b3 - b4) / (255 - b4),
                        255 * (255 - b2 - b4) / (255 - b4),
                        255 * (255 - b1 - b4) / (255 - b4), b4).cloneTo(result[index]);
            } else {
                CmykColor.fromCmyk(0, 0, 0, b4).cloneTo(result[index]);
            }
        }

        return result;
    }

    /**
     * Converts array of <see cref="ArgbColor"/> into the array of <see cref="CmykColor"/>.
     *
     * @param colors Source array of <see cref="ArgbColor"/>.
     * @return Array of <see cref="CmykColor"/>.
     */
    public static CmykColor[] FromColorArray(ArgbColor[] colors) {
        // Same formula as FromInts, but here the channels come from the color accessors rather
        // than from packed bits.
        final CmykColor[] result = new CmykColor[colors.length];

        for (int index = 0; index < colors.length; index++) {
            int b1 = colors[index].getB() & 0xff;
            int b2 = colors[index].getG() & 0xff;
            int b3 = colors[index].getR() & 0xff;
            int b4 = MathUtils.min(
                    MathUtils.min(255 - b1, 255 - b2), 255 - b3);
            if (b4 < 255) {
                result[index] = CmykColor.fromCmyk(
                        255 * (255 - b3 - b4) / (255 - b4),
                        255 * (255 - b2 - b4) / (255 - b4),
                        255 * (255 - b1 - b4) / (255 - b4), b4);
            } else {
                result[index] = CmykColor.fromCmyk(0, 0, 0, b4);
            }
        }

        return result;
    }

    /**
     * Creates <see cref="CmykColor"/> from raw int value.
     * Input format: ARGB (A in most significant byte)
     * Output format: CMYK (C in most significant byte)
     *
     * @param value Raw int value.
     * @return <see cref="CmykColor"/>.
     */
    public static CmykColor FromInt(int value) {
        // Single-value form of FromInts: alpha is ignored and black is the smallest complement of
        // red, green and blue.
        final int b1 = value & 0xff;
        final int b2 = ((value >> 8) & 0xff);
        final int b3 = ((value >> 16) & 0xff);
        final int b4 = MathUtils
                .min(MathUtils.min(255 - b1, 255 - b2), 255 - b3);
        // The black-only branch avoids division by zero when K is 255.
        return b4 < 255
                ? CmykColor.fromCmyk(255 * (255 - b3 - b4) / (255 - b4),
                255 * (255 - b2 - b4) / (255 - b4), 255 * (255 - b1 - b4)
                / (255 - b4), b4) : CmykColor.fromCmyk(0, 0, 0, b4);
    }

    /**
     * Creates array of <see cref="ArgbColor"/> from array of <see cref="CmykColor"/>.
     * Black parameter is taken from CMYK color.
     * Alpha parameter is set to opaque.
     *
     * @param cMYKColors Array of <see cref="CmykColor"/>.
     * @return Array of <see cref="ArgbColor"/>.
     */
    public static ArgbColor[] toColors(CmykColor[] cMYKColors) {
        final ArgbColor[] result = new ArgbColor[cMYKColors.length];

        for (int index = 0; index < cMYKColors.length; index++) {
            // Each channel is (255 - ink) * (255 - K) / 255, with integer truncation. For example,
            // C = 191 and K = 51 give 64 * 204 / 255 = 51.
            final int b3 = (255 - (cMYKColors[index].getCyan() & 0xff))
                    * (255 - (cMYKColors[index].getBlack() & 0xff)) / 255;
            final int b2 = (255 - (cMYKColors[index].getMagenta() & 0xff))
                    * (255 - (cMYKColors[index].getBlack() & 0xff)) / 255;
            final int b1 = (255 - (cMYKColors[index].getYellow() & 0xff))
                    * (255 - (cMYKColors[index].getBlack() & 0xff)) / 255;
            // Only the three channels are passed, and the method documentation states that alpha
            // is opaque.
            result[index] = ArgbColor.fromRgb(b3, b2, b1);
        }

        return result;
    }

    /**
     * Converts array of <see cref="CmykColor"/> into raw int values.
     * Output format: ARGB (A in most significant byte)
     * Black parameter is taken from CMYK color.
     * Alpha parameter is set to opaque.
     *
     * @param cMYKColors Source array of <see cref="CmykColor"/>.
     * @return Raw int values.
     */
    public static int[] toInts(CmykColor[] cMYKColors) {
        final int[] result = new int[cMYKColors.length];

        for (int index = 0; index < cMYKColors.length; index++) {
            // Same formula as toColors; every product stays at or below 255 * 255, so the packed
            // bytes cannot overflow into one another.
            final int b3 = (255 - (cMYKColors[index].getCyan() & 0xff))
                    * (255 - (cMYKColors[index].getBlack() & 0xff)) / 255;
            final int b2 = (255 - (cMYKColors[index].getMagenta() & 0xff))
                    * (255 - (cMYKColors[index].getBlack() & 0xff)) / 255;
            final int b1 = (255 - (cMYKColors[index].getYellow() & 0xff))
                    * (255 - (cMYKColors[index].getBlack() & 0xff)) / 255;
            // Alpha is forced to 0xFF, then red, green and blue are packed in ARGB order.
            result[index] = (0xFF << 24) | (b3 << 16) | (b2 << 8) | b1;
        }

        return result;
    }

    /**
     * Converts <see cref="CmykColor"/> into <see cref="ArgbColor"/>.
     * Black parameter is taken from CMYK color.
     * Alpha parameter is set to opaque.
     *
     * @param color <see cref="CmykColor"/>.
     * @return <see cref="ArgbColor"/>.
     */
    public static ArgbColor toColor(CmykColor color) {
        final int b3 = (255 - (color.getCyan() & 0xff))
                * (255 - (color.getBlack() & 0xff)) / 255;
        final int b2 = (255 - (color.getMagenta() & 0xff))
                * (255 - (color.getBlack() & 0xff)) / 255;
        final int b1 = (255 - (color.getYellow() & 0xff))
                * (255 - (color.getBlack() & 0xff)) / 255;
        return ArgbColor.fromRgb(b3, b2, b1);
    }

    /**
     * Converts <see cref="CmykColor"/> into <see cref="ArgbColor"/>.
     * Uses the provided profiles.
     *
     * @param cMYKColor <see cref="CmykColor"/> to be converted.
     * @return <see cref="ArgbColor"/>.
     */
    public static ArgbColor toColorWithProfiles(CmykColor cMYKColor, Stream cmykProfile, Stream rgbProfile) {
        // A new transform is built from the profile streams on every call; the batch overload
        // below reuses one transform for the whole array.
        final ColorTransform2 ct = new ColorTransform2(cmykProfile, rgbProfile);
        final double[] decs = new double[3];
        final double[] cmykDecs = new double[4];
        final long value = cMYKColor.getValue();
        // The stored value keeps C in the highest of its four low bytes and K in the lowest, so
        // each channel is scaled from 0-255 to 0-1 for the transform.
        cmykDecs[0] = ((value >> 24) & 0xff) / 255.0;
        cmykDecs[1] = (((value >> 16) & 0xff) / 255.0);
        cmykDecs[2] = ((value >> 8) & 0xff) / 255.0;
        cmykDecs[3] = (value & 0xff) / 255.0;
        ct.transformDouble(cmykDecs, decs);
        // The 0-1 outputs are scaled back to 0-255, and & 0xFF keeps only the low byte of each
        // converted result.
        return ArgbColor.fromRgb(ValueConverter.toInt(decs[0] * 255.0) & 0xFF,
                ValueConverter.toInt(decs[1] * 255.0) & 0xFF,
                ValueConverter.toInt(decs[2] * 255.0) & 0xFF);
    }

    /**
     * Converts <see cref="CmykColor"/> into <see cref="ArgbColor"/>.
     * Uses default profiles for conversion
     *
     * @param cMYKColor <see cref="CmykColor"/> to be converted.
     * @return <see cref="ArgbColor"/>.
     */
    public static ArgbColor toColorDefault(CmykColor cMYKColor) {
        // A duplicate is passed so the conversion works on its own copy of the color.
        return toColorWithProfiles(cMYKColor.duplicate(),
                IccProfiles.loadSwopProfile().getStream(), IccProfiles.loadSrgbProfile().getStream());
    }

    /**
     * Converts array of <see cref="CmykColor"/> into array of <see cref="ArgbColor"/>.
     * Uses the provided profiles.
     *
     * @param cMYKColors <see cref="CmykColor"/> array to be converted.
     * @return <see cref="ArgbColor"/> array.
     */
    public static ArgbColor[] toColorsWithProfiles(CmykColor[] cMYKColors, Stream cmykProfile, Stream rgbProfile) {
        // One transform and one pair of scratch buffers serve every element; decs and cmykDecs are
        // overwritten on each iteration.
        final ColorTransform2 ct = new ColorTransform2(cmykProfile, rgbProfile);
        final double[] decs = new double[3];
        final double[] cmykDecs = new double[4];
        final ArgbColor[] argbColors = new ArgbColor[cMYKColors.length];
        for (int i = 0; i < cMYKColors.length; i++) {
            final long value = cMYKColors[i].getValue();
            cmykDecs[0] = ((value >> 24) & 0xff) / 255.0;
            cmykDecs[1] = (((value >> 16) & 0xff) / 255.0);
            cmykDecs[2] = ((value >> 8) & 0xff) / 255.0;
            cmykDecs[3] = (value & 0xff) / 255.0;
            ct.transformDouble(cmykDecs, decs);
            argbColors[i] = ArgbColor.fromRgb(ValueConverter.toInt(decs[0] * 255.0) & 0xFF,
                    ValueConverter.toInt(decs[1] * 255.0) & 0xFF,
                    ValueConverter.toInt(decs[2] * 255.0) & 0xFF);
        }

        return argbColors;
    }

    /**
     * Converts array of <see cref="CmykColor"/> into array of <see cref="ArgbColor"/>.
     * Uses default profiles for conversion.
     *
     * @param cMYKColors <see cref="CmykColor"/> array to be converted.
     * @return <see cref="ArgbColor"/> array.
     */
    public static ArgbColor[] toColorsDefault(CmykColor[] cMYKColors) {
        return toColorsWithProfiles(cMYKColors,
                IccProfiles.loadSwopProfile().getStream(),
                IccProfiles.loadSrgbProfile().getStream());
    }

    /**
     * Converts array of <see cref="ArgbColor"/> into array of <see cref="CmykColor"/>.
     * Uses the provided profiles.
     *
     * @param colors <see cref="ArgbColor"/> array to be converted.
     * @return <see cref="CmykColor"/> array.
     */
    public static CmykColor[] fromColorsWithProfiles(ArgbColor[] colors, Stream rgbProfile, Stream cmykProfile) {
        final ColorTransform2 ct = new ColorTransform2(rgbProfile, cmykProfile);
        final double[] decs = new double[3];
        final double[] cmykDecs = new double[4];
        final CmykColor[] cmykColors = new CmykColor[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Alpha is dropped; only red, green and blue are scaled to 0-1 as transform input.
            final int value = colors[i].toArgb();
            decs[0] = ((value >> 16) & 0xFF) / 255.0;
            decs[1] = (((value >> 8) & 0xFF) / 255.0);
            decs[2] = (value & 0xFF) / 255.0;
            // The transform writes four values (C, M, Y, K), so cmykDecs must have length 4.
            ct.transformDouble(decs, cmykDecs);
            cmykColors[i] = CmykColor.fromCmyk(ValueConverter
                            .toInt(255 * cmykDecs[0]) & 0xFF,
                    ValueConverter.toInt(255 * cmykDecs[1])
                            & 0xFF,
                    ValueConverter.toInt(255 * cmykDecs[2])
                            & 0xFF,
                    ValueConverter.toInt(255 * cmykDecs[3])
                            & 0xFF);
        }

        return cmykColors;
    }

    /**
     * Converts array of <see cref="ArgbColor"/> into array of <see cref="CmykColor"/>.
     * Uses default profiles for conversion.
     *
     * @param colors <see cref="ArgbColor"/> array to be converted.
     * @return <see cref="CmykColor"/> array.
     */
    public static CmykColor[] fromColorsDefault(ArgbColor[] colors) {
        // Here the sRGB profile is the source and SWOP is the target, the reverse order of
        // toColorsDefault.
        return fromColorsWithProfiles(colors,
                IccProfiles.loadSrgbProfile().getStream(),
                IccProfiles.loadSwopProfile().getStream());
    }

    /**
     * Converts <see cref="ArgbColor"/> color into <see cref="CmykColor"/>.
     * Uses default profiles for conversion.
     *
     * @param color <see cref="ArgbColor"/> to be converted.
     * @return <see cref="CmykColor"/>.
     */
    public static CmykColor fromColor(ArgbColor color) {
        // A copy is passed so the conversion works on its own copy of the color.
        return fromColorWithProfiles(color.copy(),
                IccProfiles.loadSrgbProfile().getStream(),
                IccProfiles.loadSwopProfile().getStream());
    }

    /**
     * Converts <see cref="ArgbColor"/> color into <see cref="CmykColor"/>.
     * Uses the provided profiles.
     *
     * @param color  <see cref="ArgbColor"/> to be converted.
     * @param rgbProfile The RGB profile
     * @param cmykProfile THe CMYK profile
     * @return <see cref="CmykColor"/>.
     */
    public static CmykColor fromColorWithProfiles(ArgbColor color, Stream rgbProfile, Stream cmykProfile) {
        final ColorTransform2 ct = new ColorTransform2(rgbProfile, cmykProfile);
        final double[] decs = new double[3];
        final double[] cmykDecs = new double[4];
        // Alpha is not carried into the CMYK result.
        final int value = color.toArgb();
        decs[0] = ((value >> 16) & 0xFF) / 255.0;
        decs[1] = (((value >> 8) & 0xFF) / 255.0);
        decs[2] = (value & 0xFF) / 255.0;
        ct.transformDouble(decs, cmykDecs);
        return CmykColor.fromCmyk(ValueConverter
                        .toInt(255 * cmykDecs[0]) & 0xFF,
                ValueConverter.toInt(255 * cmykDecs[1])
                        & 0xFF,
                ValueConverter.toInt(255 * cmykDecs[2])
                        & 0xFF,
                ValueConverter.toInt(255 * cmykDecs[3])
                        & 0xFF);
    }

    /**
     * Converts three 0-255 components through the given transform. When the transform outputs four
     * channels they are used directly as CMYK; otherwise the output is treated as RGB and
     * converted with the simple formula. The alpha argument is unused.
     */
    public static CmykColor fromComponents(
            int alpha,
            int c1,
            int c2,
            int c3,
            ColorTransform2 ct) {
        final double[] decs = new double[3];
        decs[0] = c1 / 255.0;
        decs[1] = c2 / 255.0;
        decs[2] = c3 / 255.0;
        // The output buffer length must match the transform's channel count, so it is chosen
        // before the call.
        boolean isCmykOutputFormat = ct.getOutputChannelCount() != 3;
        double[] cmykDecs = isCmykOutputFormat
                ? new double[4]
                : new double[3];
        ct.transformDouble(decs, cmykDecs);
        int byte1 = ValueConverter.toInt(255 * cmykDecs[0]) & 0xFF;
        int byte2 = ValueConverter.toInt(255 * cmykDecs[1]) & 0xFF;
        int byte3 = ValueConverter.toInt(255 * cmykDecs[2]) & 0xFF;
        if (isCmykOutputFormat) {
            int byte4 = ValueConverter.toInt(255 * cmykDecs[3]) & 0xFF;
            return CmykColor.fromCmyk(byte1, byte2, byte3, byte4);
        }

        // Three-channel output is packed as opaque RGB and converted with the non-profile
        // black-extraction formula.
        return FromInt(ArgbColor.fromArgbComponents(255, byte1, byte2, byte3).toArgb());
    }
}
