package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ColorTransform;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.system.io.Stream;

/**
 * <p>Helper class for CMYK colors.</p>
 * <p>
 * Within the {@link CmykColorHelper} class a CMYK color is represented by
 * four color components C, M, Y, K encoded as an integer value in the same layout as
 * ARGB color in {@link Color}.
 */
public final class CmykColorHelper
{
    /**
     * Prevents a default instance of the {@link CmykColorHelper} class from being created.
     */
    private CmykColorHelper()
    {
        // Static methods only
    }

    /**
     * Gets the Cyan color component (C) of a CMYK color encoded an integer value <i>cmyk</i>.
     *
     * @param cmyk The CMYK color.
     * @return C color component.
     */
    public static int getC(int cmyk)
    {
        // C sits in the top byte, so any value with C >= 128 is a negative int. The arithmetic
        // shift copies the sign bit, and the 0xff mask removes it, so the result is always 0..255.
        return (cmyk >> 24) & 0xff;
    }

    /**
     * Gets the Magenta color component (M) of a CMYK color encoded an integer value <i>cmyk</i>.
     *
     * @param cmyk The CMYK color.
     * @return M color component.
     */
    public static int getM(int cmyk)
    {
        return (cmyk >> 16) & 0xff;
    }

    /**
     * Gets the Yellow color component (Y) of a CMYK color encoded an integer value <i>cmyk</i>.
     *
     * @param cmyk The CMYK color.
     * @return Y color component.
     */
    public static int getY(int cmyk)
    {
        return (cmyk >> 8) & 0xff;
    }

    /**
     * Gets the Black color component (K) of a CMYK color encoded an integer value <i>cmyk</i>.
     *
     * @param cmyk The CMYK color.
     * @return K color component.
     */
    public static int getK(int cmyk)
    {
        return cmyk & 0xff;
    }

    /**
     * Creates a CMYK color from the color components (C, M, Y and K) encoded as an integer value in in the same format as
     * ARGB color in {@link Color}.
     *
     * @param cyan    Cyan color component in the range 0-255
     * @param magenta Magenta color component in the range 0-255
     * @param yellow  Yellow color component in the range 0-255
     * @param black   Black color component in the range 0-255
     * @return The CMYK color.
     */
    public static int fromComponents(int cyan, int magenta, int yellow, int black)
    {
        checkComponent(cyan, "cyan");
        checkComponent(magenta, "magenta");
        checkComponent(yellow, "yellow");
        checkComponent(black, "black");

        // Each component is already checked to be in 0..255, so the shifted fields cannot overlap.
        // A cyan of 128 or more makes the packed int negative, which is expected for this layout.
        return (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
    }

    private static void checkComponent(int component, String paramName)
    {
        // Masking leaves a value unchanged only if it is already in 0..255. Negatives and values
        // above 255 both fail, e.g. 256 & 0xff = 0 and -1 & 0xff = 255.
        if ((component & 0xff) != component)
        {
            throw new ArgumentOutOfRangeException(paramName);
        }
    }

    /**
     * Converts array of RGB pixels into the array of CMYK color <i>cmyk</i>.
     *
     * @param argb RGB pixel values in the format of ARGB color in {@link Color}
     * @return CMYK pixel values in the format encoded as an integer value
     */
    public static int[] toCmyk(int[] argb)
    {
        int[] cmyk = new int[argb.length];
        for (int i = 0; i < argb.length; i++)
        {
            int b = argb[i] & 0xff;
            int g = (argb[i] >> 8) & 0xff;
            int r = (argb[i] >> 16) & 0xff;
            // K is 255 minus the largest of R, G and B, so it is 0 for any fully saturated color
            // and 255 only for pure black.
            int k = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
            // Pure black (r = g = b = 0) gives k = 255, and the divisor 255 - k would be zero.
            // That pixel is stored with C = M = Y = 0 instead.
            if (k < 255)
            {
                // Integer division truncates. For example, r=255, g=128, b=0 gives k=0, C=0,
                // M=255*127/255=127, Y=255. Alpha is ignored.
                cmyk[i] = ((255 * (255 - k - r) / (255 - k)) << 24) | ((255 * (255 - k - g) / (255 - k)) << 16) | ((255 * (255 - k - b) / (255 - k)) << 8) | k;
            }
            else
            {
                cmyk[i] = k;
            }
        }

        return cmyk;
    }

    /**
     * Converts array of RGB pixels into the array of CMYK color <i>cmyk</i>.
     *
     * @param argb       RGB pixel values in the format of ARGB color in {@link Color}
     * @param startIndex The start index of the pixels in the array
     * @param length     The number of pixels to convert
     * @return CMYK pixel values as 8 bits per component.
     */
    public static byte[] toCmykBytes(int[] argb, int startIndex, int length)
    {
        // The end is clamped to the array length, so a length that runs past the array converts
        // only the pixels that exist.
        int count = MathUtils.min(startIndex + length, argb.length);
        // Four bytes per pixel are written in C, M, Y, K order, with no alpha.
        byte[] cmyk = new byte[(count - startIndex) * 4];
        int index = 0;
        for (int i = startIndex; i < count; i++)
        {
            int b = argb[i] & 0xff;
            int g = (argb[i] >> 8) & 0xff;
            int r = (argb[i] >> 16) & 0xff;
            int k = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
            if (k < 255)
            {
                // The results are 0..255, so the byte cast wraps values above 127 to negative
                // bytes. Readers must mask with 0xff.
                cmyk[index++] = (byte)(255 * (255 - k - r) / (255 - k));
                cmyk[index++] = (byte)(255 * (255 - k - g) / (255 - k));
                cmyk[index++] = (byte)(255 * (255 - k - b) / (255 - k));
                cmyk[index++] = (byte)k;
            }
            else
            {
                // Black takes this branch for the same divide-by-zero reason as the int version.
                // C, M and Y are written as zero and K as 255.
                cmyk[index++] = 0;
                cmyk[index++] = 0;
                cmyk[index++] = 0;
                cmyk[index++] = (byte)k;
            }
        }

        return cmyk;
    }

    /**
     * Convert RGB pixel into CMYK color <i>cmyk</i>.
     *
     * @param argb RGB pixel values in the format of ARGB color in {@link Color}
     * @return The CMYK color encoded as an integer value
     */
    public static int toCmyk(int argb)
    {
        int b = argb & 0xff;
        int g = (argb >> 8) & 0xff;
        int r = (argb >> 16) & 0xff;
        int k = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
        // Same formula and black guard as the array overload; keep the two in step.
        if (k < 255)
        {
            return ((255 * (255 - k - r) / (255 - k)) << 24) | ((255 * (255 - k - g) / (255 - k)) << 16) | ((255 * (255 - k - b) / (255 - k)) << 8) | k;
        }

        return k;
    }

    /**
     * Convert RGB pixel into CMYK color <i>cmyk</i>.
     *
     * @param color RGB color
     * @return The CMYK color encoded as an integer value
     */
    public static int toCmyk(Color color)
    {
        // Only RGB reaches the conversion; the alpha from toArgb() is dropped.
        return toCmyk(color.toArgb());
    }

    /**
     * Converts array of RGB colors into the array of CMYK color <i>cmyk</i>.
     *
     * @param colors pixel colors
     * @return CMYK pixel values in the format encoded as an integer value
     */
    public static int[] toCmyk(Color[] colors)
    {
        int[] cmyk = new int[colors.length];
        for (int i = 0; i < colors.length; i++)
        {
            int argb = colors[i].toArgb();
            int b = argb & 0xff;
            int g = (argb >> 8) & 0xff;
            int r = (argb >> 16) & 0xff;
            // Same arithmetic as toCmyk(int), inlined per element.
            int k = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
            if (k < 255)
            {
                cmyk[i] = ((255 * (255 - k - r) / (255 - k)) << 24) | ((255 * (255 - k - g) / (255 - k)) << 16) | ((255 * (255 - k - b) / (255 - k)) << 8) | k;
            }
            else
            {
                cmyk[i] = k;
            }
        }

        return cmyk;
    }

    /**
     * Converts array of CMYK pixels into the array of ARGB colors.
     *
     * @param cmyk pixel values in the format encoded as an integer value
     * @return colors
     */
    public static Color[] toArgb(int[] cmyk)
    {
        Color[] colors = new Color[cmyk.length];
        for (int i = 0; i < cmyk.length; i++)
        {
            // The output is always fully opaque, because CMYK has no alpha.
            int argb = 0xff000000;
            int c = cmyk[i] >> 24 & 0xff;
            int m = cmyk[i] >> 16 & 0xff;
            int y = cmyk[i] >> 8 & 0xff;
            int k = cmyk[i] & 0xff;
            // * and / bind tighter than <<, which binds tighter than |, so each channel is
            // computed and then shifted. For example, c=0, k=0 gives 255 * 255 / 255 = 255.
            // Because of truncation, a round trip through toCmyk need not return the exact input.
            argb |= (255 - k) * (255 - c) / 255 << 16 | (255 - k) * (255 - m) / 255 << 8 | (255 - k) * (255 - y) / 255;
            colors[i] = Color.fromArgb(argb);
        }

        return colors;
    }

    /**
     * Converts a CMYK pixel color into the ARGB color.
     *
     * @param cmyk The CMYK color value in the format encoded as an integer value.
     * @return The ARGB color.
     */
    public static Color toArgb(int cmyk)
    {
        int argb = 0xff000000;
        int c = cmyk >> 24 & 0xff;
        int m = cmyk >> 16 & 0xff;
        int y = cmyk >> 8 & 0xff;
        int k = cmyk & 0xff;
        // Same formula and operator precedence as the array overload.
        argb |= (255 - k) * (255 - c) / 255 << 16 | (255 - k) * (255 - m) / 255 << 8 | (255 - k) * (255 - y) / 255;
        return Color.fromArgb(argb);
    }

    /**
     * Converts an array of CMYK pixel colors into the array of ARGB colors.
     *
     * @param cmyk pixel values in the format encoded as an integer value
     * @return The array of 32-bit ARGB values.
     */
    public static int[] toArgb32(int[] cmyk)
    {
        int[] argb32 = new int[cmyk.length];
        for (int i = 0; i < cmyk.length; i++)
        {
            int argb = 0xff000000;
            int c = cmyk[i] >> 24 & 0xff;
            int m = cmyk[i] >> 16 & 0xff;
            int y = cmyk[i] >> 8 & 0xff;
            int k = cmyk[i] & 0xff;
            // Same channel math as toArgb but returns raw ints, without building Color objects.
            // The multiplication order differs, but the integer product is the same.
            argb |= ((255 - c) * (255 - k) / 255) << 16 | ((255 - m) * (255 - k) / 255) << 8 | (255 - y) * (255 - k) / 255;
            argb32[i] = argb;
        }

        return argb32;
    }

    /**
     * Converts array of CMYK pixels into the array of ARGB colors.
     *
     * @param cmyk pixel values in the format encoded as an integer value
     * @return colors
     */
    public static Color[] toArgbIcc(int[] cmyk)
    {
        // The default profiles convert from the RSWOP profile to sRGB. The CMYK-producing methods
        // use the reverse pair.
        Stream srcProfile = IccProfiles.getRswopProfile().getStream();
        Stream dstProfile = IccProfiles.getSrgbProfile().getStream();

        return toArgbIcc_internalized(cmyk, srcProfile, dstProfile);
    }

    /**
     * Converts array of CMYK pixels into the array of ARGB colors.
     *
     * @param cmyk pixel values in the format encoded as an integer value
     * @param srcProfile Source color profile
     * @param dstProfile Destination color profile
     * @return colors
     */
    public static Color[] toArgbIcc(int[] cmyk, java.io.InputStream srcProfile, java.io.InputStream dstProfile)
    {
        return toArgbIcc_internalized(cmyk, Stream.fromJava(srcProfile), Stream.fromJava(dstProfile));
    }

    static Color[] toArgbIcc_internalized(int[] cmyk, Stream srcProfile, Stream dstProfile)
    {
        // One transform is built per call and shared by every pixel, so the array overloads avoid
        // rebuilding it for each color.
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        // These buffers are reused for every pixel. transform() overwrites rgb on each iteration
        // before it is read.
        double[] rgb = new double[3];
        double[] cmyk_array = new double[4];
        Color[] colors = new Color[cmyk.length];
        for (int i = 0; i < cmyk.length; i++)
        {
            int value = cmyk[i];
            // Components are normalized from 0..255 to 0..1 before the transform, in C, M, Y, K
            // order.
            cmyk_array[0] = (value >> 24 & 0xff) / 255d;
            cmyk_array[1] = (value >> 16 & 0xff) / 255d;
            cmyk_array[2] = (value >> 8 & 0xff) / 255d;
            cmyk_array[3] = (value & 0xff) / 255d;
            transform.transform(cmyk_array, rgb);
            // Transform output is scaled back from 0..1 to the 0..255 range before it is packed.
            double R = rgb[0] * 255;
            double G = rgb[1] * 255;
            double B = rgb[2] * 255;
            int argb = 0xff000000;
            // toUnsignedByte yields a Java byte, which sign-extends when widened to int. Masking
            // with 0xff restores 0..255, e.g. byte -56 becomes 200.
            argb |= (ValueConverter.toUnsignedByte(R) & 0xff) << 16 | (ValueConverter.toUnsignedByte(G) & 0xff) << 8 | ValueConverter.toUnsignedByte(B) & 0xff;
            colors[i] = Color.fromArgb(argb);
        }

        return colors;
    }

    /**
     * Converts a CMYK color into the ARGB color.
     *
     * @param cmyk The CMYK value in the format encoded as an integer value.
     * @return The ARGB color.
     */
    public static Color toArgbIcc(int cmyk)
    {
        Stream srcProfile = IccProfiles.getRswopProfile().getStream();
        Stream dstProfile = IccProfiles.getSrgbProfile().getStream();

        return toArgbIcc_internalized(cmyk, srcProfile, dstProfile);
    }

    /**
     * Converts a CMYK color into the ARGB color.
     *
     * @param cmyk    The CMYK value in the format encoded as an integer value.
     * @param srcProfile Source color profile
     * @param dstProfile Destination color profile
     * @return The ARGB color.
     */
    public static Color toArgbIcc(int cmyk, java.io.InputStream srcProfile, java.io.InputStream dstProfile)
    {
        return toArgbIcc_internalized(cmyk, Stream.fromJava(srcProfile), Stream.fromJava(dstProfile));
    }

    static Color toArgbIcc_internalized(int cmyk, Stream srcProfile, Stream dstProfile)
    {
        // The single-color overload builds a fresh transform on every call. Converting many colors
        // is cheaper through the array overload.
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk_array = new double[4];
        cmyk_array[0] = (cmyk >> 24 & 0xff) / 255d;
        cmyk_array[1] = (cmyk >> 16 & 0xff) / 255d;
        cmyk_array[2] = (cmyk >> 8 & 0xff) / 255d;
        cmyk_array[3] = (cmyk & 0xff) / 255d;
        transform.transform(cmyk_array, rgb);
        double R = rgb[0] * 255;
        double G = rgb[1] * 255;
        double B = rgb[2] * 255;
        int argb = 0xff000000;
        // Alpha is forced to 0xff here as well; only RGB comes from the profile transform.
        argb |= (ValueConverter.toUnsignedByte(R) & 0xff) << 16 | (ValueConverter.toUnsignedByte(G) & 0xff) << 8 | ValueConverter.toUnsignedByte(B) & 0xff;
        return Color.fromArgb(argb);
    }

    /**
     * Converts array of RGB colors into the array of CMYK colors using color profiles for conversion.
     *
     * @param colors The RGB pixel values in the format of ARGB color in {@link Color}.
     * @param srcProfile Source color profile
     * @param dstProfile Destination color profile
     * @return The CMYK values in the format encoded as an integer value.
     */
    public static int[] toCmykIcc(Color[] colors, java.io.InputStream srcProfile, java.io.InputStream dstProfile)
    {
        return toCmykIcc_internalized(colors, Stream.fromJava(srcProfile), Stream.fromJava(dstProfile));
    }

    static int[] toCmykIcc_internalized(Color[] colors, Stream srcProfile, Stream dstProfile)
    {
        // This is the RGB to CMYK direction, so transform() reads three inputs and fills four
        // outputs.
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int[] cmyk_values = new int[colors.length];
        for (int i = 0; i < colors.length; i++)
        {
            int argb = colors[i].toArgb();
            // Alpha is not passed to the transform; only R, G and B are normalized to 0..1.
            rgb[0] = (argb >> 16 & 0xff) / 255d;
            rgb[1] = (argb >> 8 & 0xff) / 255d;
            rgb[2] = (argb & 0xff) / 255d;
            transform.transform(rgb, cmyk);
            double C = cmyk[0] * 255;
            double M = cmyk[1] * 255;
            double Y = cmyk[2] * 255;
            double K = cmyk[3] * 255;
            // Each byte is masked before shifting so a sign-extended byte cannot spill into the
            // higher fields. C ends up in the top byte, matching getC.
            int value = (ValueConverter.toUnsignedByte(C) & 0xff) << 24 | (ValueConverter.toUnsignedByte(M) & 0xff) << 16 | (ValueConverter.toUnsignedByte(Y) & 0xff) << 8 | ValueConverter.toUnsignedByte(K) & 0xff;
            cmyk_values[i] = value;
        }

        return cmyk_values;
    }

    /**
     * Converts array of RGB pixels into CMYK color bytes using color profiles for conversion.
     *
     * @param colors     The RGB pixel values in the format of ARGB color in {@link Color}.
     * @param startIndex The start index of the pixels in the array.
     * @param length     The number of pixels to convert.
     * @param srcProfile Source color profile
     * @param dstProfile Destination color profile
     * @return The color bytes as 8-bits per component.
     */
    public static byte[] toCmykIccBytes(int[] colors, int startIndex, int length, java.io.InputStream srcProfile, java.io.InputStream dstProfile)
    {
        return toCmykIccBytes_internalized(colors, startIndex, length, Stream.fromJava(srcProfile), Stream.fromJava(dstProfile));
    }

    public static byte[] toCmykIccBytes_internalized(int[] colors, int startIndex, int length, Stream srcProfile, Stream dstProfile)
    {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        // Like toCmykBytes, the end index is clamped to the array length, and four bytes are
        // produced per converted pixel.
        int count = MathUtils.min(startIndex + length, colors.length);
        byte[] cmyk_values = new byte[(count - startIndex) * 4];
        int index = 0;
        for (int i = startIndex; i < count; i++)
        {
            rgb[0] = (colors[i] >> 16 & 0xff) / 255d;
            rgb[1] = (colors[i] >> 8 & 0xff) / 255d;
            rgb[2] = (colors[i] & 0xff) / 255d;
            transform.transform(rgb, cmyk);
            double C = cmyk[0] * 255;
            double M = cmyk[1] * 255;
            double Y = cmyk[2] * 255;
            double K = cmyk[3] * 255;
            // Bytes are stored unmasked in C, M, Y, K order. Values above 127 appear negative when
            // read as Java bytes.
            cmyk_values[index++] = ValueConverter.toUnsignedByte(C);
            cmyk_values[index++] = ValueConverter.toUnsignedByte(M);
            cmyk_values[index++] = ValueConverter.toUnsignedByte(Y);
            cmyk_values[index++] = ValueConverter.toUnsignedByte(K);
        }

        return cmyk_values;
    }

    /**
     * Converts an array of RGB pixel colors into the array of CMYK colors using a color profile for conversion.
     *
     * @param colors The RGB pixel values in the format of ARGB color in {@link Color}.
     * @return The CMYK value in the format encoded as an integer value.
     */
    public static int[] toCmykIcc(Color[] colors)
    {
        // The default direction is sRGB to RSWOP, the reverse of the pair used by toArgbIcc.
        Stream srcProfile = IccProfiles.getSrgbProfile().getStream();
        Stream dstProfile = IccProfiles.getRswopProfile().getStream();

        return toCmykIcc_internalized(colors, srcProfile, dstProfile);
    }

    /**
     * Converts an RGB pixel color into CMYK color using a color profile for conversion.
     *
     * @param color The RGB pixel value in the format of ARGB color in {@link Color}.
     * @return The CMYK value in the format encoded as an integer value.
     */
    public static int toCmykIcc(Color color)
    {
        Stream srcProfile = IccProfiles.getSrgbProfile().getStream();
        Stream dstProfile = IccProfiles.getRswopProfile().getStream();

        return toCmykIcc_internalized(color, srcProfile, dstProfile);
    }

    /**
     * Converts an RGB pixel color into CMYK color using a color profile for conversion.
     *
     * @param color The RGB pixel value in the format of ARGB color in {@link Color}.
     * @param srcProfile Source color profile
     * @param dstProfile Destination color profile
     * @return The CMYK value in the format encoded as an integer value.
     */
    public static int toCmykIcc(Color color, java.io.InputStream srcProfile, java.io.InputStream dstProfile)
    {
        return toCmykIcc_internalized(color, Stream.fromJava(srcProfile), Stream.fromJava(dstProfile));
    }

    static int toCmykIcc_internalized(Color color, Stream srcProfile, Stream dstProfile)
    {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int argb = color.toArgb();
        rgb[0] = (argb >> 16 & 0xff) / 255d;
        rgb[1] = (argb >> 8 & 0xff) / 255d;
        rgb[2] = (argb & 0xff) / 255d;
        transform.transform(rgb, cmyk);
        double C = cmyk[0] * 255;
        double M = cmyk[1] * 255;
        double Y = cmyk[2] * 255;
        double K = cmyk[3] * 255;
        // The layout matches fromComponents: C in bits 24..31 and K in the low byte.
        int result = (ValueConverter.toUnsignedByte(C) & 0xff) << 24 | (ValueConverter.toUnsignedByte(M) & 0xff) << 16 | (ValueConverter.toUnsignedByte(Y) & 0xff) << 8 | ValueConverter.toUnsignedByte(K) & 0xff;
        return result;
    }
}
