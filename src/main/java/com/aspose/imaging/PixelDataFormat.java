package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Represents the format in which pixel data is stored in image.
 */
public class PixelDataFormat {

    /**
     * Bits per channel in order; the constructor keeps this array without copying, but
     * getChannelBits returns a copy.
     */
    private final int[] channelBits;
    private int bitsPerPixel;
    private String description;
    /**
     * Color-space value from PixelFormat; the channel count alone does not decide it, since CMYK
     * and RGBA both use four channels.
     */
    private final int pixelFormat;
    private final String caption;
    private final boolean indexed;

    /**
     * Initializes a new instance of the {@link PixelDataFormat} class with
     * specified channel bits and pixel format.
     *
     * @param channelBits The channel bits.
     * @param pixelFormat The pixel format.
     * @param caption     The pixel data format name.
     */
    PixelDataFormat(int[] channelBits, int pixelFormat, String caption) {
        this(channelBits, pixelFormat, caption, false);
    }

    /**
     * Initializes a new instance of the {@link PixelDataFormat} class with
     * specified channel bits and pixel format.
     *
     * @param channelBits The channel bits.
     * @param pixelFormat The pixel format.
     * @param caption     The pixel data format name.
     * @param indexed     Whether the format is indexed.
     */
    PixelDataFormat(int[] channelBits, int pixelFormat, String caption, boolean indexed) {
        // Array lengths are not checked; an empty array gives 0 bits per pixel and a description
        // with no channel numbers.
        this.channelBits = channelBits;
        this.pixelFormat = pixelFormat;
        this.caption = caption;
        this.indexed = indexed;

        // Derived values are computed once here, which is why channelBits is final; e.g. {5, 6, 5}
        // gives 16 bits and "Rgb16Bpp565, used channels: 5,6,5".
        bitsPerPixel = 0;

        // Equality and hashCode use only this description, so formats with the same caption and
        // channel bits are equal even if their pixelFormat differs.
        description = StringUtils2.concat(new String[]{caption, ", used channels: "});
        // Only a comma goes between values and none after the last, so the text stays the same for
        // equal inputs.
        for (int i = 0; i < channelBits.length; i++) {
            bitsPerPixel += channelBits[i];
            description = StringUtils2.append(description, channelBits[i]);

            if (i < channelBits.length - 1) {
                description = StringUtils2.append(description, ',');
            }
        }
    }

    /**
     * Creates the specified channel bits.
     *
     * @param channelBits The channel bits.
     * @param pixelFormat The pixel format.
     * @param name        The pixel data format name.
     * @return Created instance of the PixelDataFormat
     */
    public static PixelDataFormat create(int[] channelBits, int pixelFormat, String name) {
        return new PixelDataFormat(channelBits, pixelFormat, name);
    }

    /**
     * The RGB 32 BPP, soft pattern: B8G8R8-X8.
     */
    private static final PixelDataFormat Rgb32Bpp = new PixelDataFormat(new int[]{8, 8, 8, 8}, PixelFormat.Bgr, "Rgb32Bpp");

    /**
     * The RGB 32 BPP, soft pattern: B8G8R8-X8.
     */
    public static PixelDataFormat getRgb32Bpp() {
        return Rgb32Bpp;
    }

    /**
     * The CMYK, 8 BPP per channel.
     */
    private static final PixelDataFormat Cmyk = new PixelDataFormat(new int[]{8, 8, 8, 8}, PixelFormat.Cmyk, "CMYK");

    /**
     * The CMYK, 8 BPP per channel.
     */
    public static PixelDataFormat getCmyk() {
        return Cmyk;
    }

    /**
     * A new CMYK format with an extra alpha channel, 8 BPP per channel.
     */
    public static PixelDataFormat getCmyka() {
        // Returns a new instance on every call and uses the caption "CMYK", so its description
        // differs from getCmyk only by the fifth channel value.
        return new PixelDataFormat(new int[]{8, 8, 8, 8, 8}, PixelFormat.Cmyk, "CMYK");
    }

    /**
     * The RGB 24 BPP, soft pattern: B8G8R8.
     */
    private static final PixelDataFormat Rgb24Bpp = new PixelDataFormat(new int[]{8, 8, 8}, PixelFormat.Bgr, "Rgb24Bpp");

    /**
     * The RGB 24 BPP, soft pattern: B8G8R8.
     */
    public static PixelDataFormat getRgb24Bpp() {
        return Rgb24Bpp;
    }

    /**
     * The RGB 16 BPP 555, soft pattern: X1R5G5B5.
     */
    private static final PixelDataFormat Rgb16Bpp555 = new PixelDataFormat(new int[]{5, 5, 5, 1}, PixelFormat.Bgr, "Rgb16Bpp555");

    /**
     * The RGB 16 BPP 555, soft pattern: X1R5G5B5.
     */
    public static PixelDataFormat getRgb16Bpp555() {
        return Rgb16Bpp555;
    }

    /**
     * The RGB 16 BPP 565, soft pattern: R5G6B5.
     */
    private static final PixelDataFormat Rgb16Bpp565 = new PixelDataFormat(new int[]{5, 6, 5}, PixelFormat.Bgr, "Rgb16Bpp565");

    /**
     * The RGB 16 BPP 565, soft pattern: R5G6B5.
     */
    public static PixelDataFormat getRgb16Bpp565() {
        return Rgb16Bpp565;
    }

    /**
     * The RGB indexed 8 BPP, palette: soft pattern.
     */
    private static final PixelDataFormat RgbIndexed8Bpp = new PixelDataFormat(new int[]{8}, PixelFormat.Bgr, "RgbIndexed8Bpp", true);

    /**
     * The RGB indexed 8 BPP, palette: soft pattern.
     */
    public static PixelDataFormat getRgbIndexed8Bpp() {
        return RgbIndexed8Bpp;
    }

    /**
     * The RGB indexed 4 BPP, palette: soft pattern.
     */
    private static final PixelDataFormat RgbIndexed4Bpp = new PixelDataFormat(new int[]{4}, PixelFormat.Bgr, "RgbIndexed4Bpp", true);

    /**
     * The RGB indexed 4 BPP, palette: soft pattern.
     */
    public static PixelDataFormat getRgbIndexed4Bpp() {
        return RgbIndexed4Bpp;
    }

    /**
     * The RGB indexed 2 BPP, palette: soft pattern.
     */
    private static final PixelDataFormat RgbIndexed2Bpp = new PixelDataFormat(new int[]{2}, PixelFormat.Bgr, "RgbIndexed2Bpp", true);

    /**
     * The RGB indexed 2 BPP, palette: soft pattern.
     */
    public static PixelDataFormat getRgbIndexed2Bpp() {
        return RgbIndexed2Bpp;
    }

    /**
     * The RGB indexed 1 BPP, palette: soft pattern.
     */
    private static final PixelDataFormat RgbIndexed1Bpp = new PixelDataFormat(new int[]{1}, PixelFormat.Bgr, "RgbIndexed1Bpp", true);

    /**
     * The RGB indexed 1 BPP, palette: soft pattern.
     */
    public static PixelDataFormat getRgbIndexed1Bpp() {
        return RgbIndexed1Bpp;
    }

    /**
     * The YCbCr 24 BPP.
     */
    private static final PixelDataFormat YCbCr = new PixelDataFormat(new int[]{8, 8, 8}, PixelFormat.YCbCr, "YCbCr");

    /**
     * The YCbCr 24 BPP.
     */
    public static PixelDataFormat getYCbCr() {
        return YCbCr;
    }

    /**
     * The Grayscale.
     */
    private static final PixelDataFormat Grayscale = new PixelDataFormat(new int[]{8}, PixelFormat.Grayscale, "Grayscale");

    /**
     * The Grayscale.
     */
    public static PixelDataFormat getGrayscale() {
        return Grayscale;
    }

    /**
     * The YCCK, 8 BPP per channel.
     */
    private static final PixelDataFormat Ycck = new PixelDataFormat(new int[]{8, 8, 8, 8}, PixelFormat.Ycck, "YCCK");

    /**
     * The YCCK, 8 BPP per channel.
     */
    public static PixelDataFormat getYcck() {
        return Ycck;
    }

    /**
     * The RGBA 32 BPP, soft pattern.
     */
    private static final PixelDataFormat Rgba32Bpp = new PixelDataFormat(new int[]{8, 8, 8, 8}, PixelFormat.Rgb, "RGBA32Bpp");

    /**
     * The RGBA 32 BPP, soft pattern.
     */
    public static PixelDataFormat getRgba32Bpp() {
        return Rgba32Bpp;
    }

    /**
     * The Rgb24 BPP, soft pattern.
     */
    private static final PixelDataFormat Rgb24BppPng = new PixelDataFormat(new int[]{8, 8, 8}, PixelFormat.Rgb, "RGB24Bpp");

    /**
     * The Rgb24 BPP, soft pattern.
     */
    public static PixelDataFormat getRgb24BppPng() {
        return Rgb24BppPng;
    }

    /**
     * The Grayscale with Alpha 16 BPP.
     */
    private static final PixelDataFormat GrayscaleAlpha = new PixelDataFormat(new int[]{8, 8}, PixelFormat.Grayscale, "GrayscaleAlpha16Bpp");

    /**
     * The Grayscale with Alpha 16 BPP.
     */
    public static PixelDataFormat getGrayscaleAlpha() {
        return GrayscaleAlpha;
    }

    /**
     * The Grayscale 32 BPP Floats per pixel.
     */
    private static final PixelDataFormat GrayscaleFloat32Bpp = new PixelDataFormat(new int[]{32}, PixelFormat.Grayscale, "GrayscaleFloat32Bpp");

    /**
     * The Grayscale 32 BPP Floats per pixel.
     */
    public static PixelDataFormat getGrayscaleFloat32Bpp() {
        return GrayscaleFloat32Bpp;
    }

    /**
     * Gets pixel format.
     *
     * @return The pixel format.
     */
    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Gets the bits per pixels.
     *
     * @return The bits per pixels.
     */
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * Gets the count of used channels.
     *
     * @return The channels count.
     */
    public int getChannelsCount() {
        return this.channelBits.length;
    }

    /**
     * Gets the channel bits.
     *
     * @return The channel bits array.
     */
    public int[] getChannelBits() {
        // Returns a copy so callers cannot change channelBits and make it disagree with
        // bitsPerPixel and description.
        return this.channelBits.clone();
    }

    /**
     * Gets the pixel data format name.
     *
     * @return The pixel data format name.
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Gets a value indicating whether this instance is indexed.
     *
     * @return {@code true} if this instance is indexed; otherwise, {@code false}.
     */
    public final boolean isIndexed() {
        return indexed;
    }

    /**
     * Returns a particular Grayscale pixel format
     *
     * @param bitsPerPixel The total number of bits per pixel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getGrayscale(int bitsPerPixel) {
        // Only the 8-bit case returns the shared instance; any other width builds a new one, for
        // example 16 gives one channel of 16 bits.
        if (bitsPerPixel == 8) {
            return Grayscale;
        } else {
            return new PixelDataFormat(new int[]{bitsPerPixel}, PixelFormat.Grayscale, "Grayscale");
        }
    }

    /**
     * Returns a particular Grayscale and Alpha pixel format
     * @param grayAndAlphaBitsPerPixel The number of bits per pixel per channel
     */
    public static PixelDataFormat getGrayscaleAlpha(int grayAndAlphaBitsPerPixel) {
        return getGrayscaleAlpha(grayAndAlphaBitsPerPixel, grayAndAlphaBitsPerPixel);
    }

    /**
     * Returns a particular Grayscale and Alpha pixel format
     * @param grayBitsPerPixel The number of bits per pixel for grayscale channel
     * @param alphaBitsPerPixel The number of bits per pixel for alpha channel
     */
    public static PixelDataFormat getGrayscaleAlpha(int grayBitsPerPixel, int alphaBitsPerPixel) {
        if (grayBitsPerPixel == 8 && alphaBitsPerPixel == 8) {
            return GrayscaleAlpha;
        } else {
            return new PixelDataFormat(new int[]{grayBitsPerPixel, alphaBitsPerPixel}, PixelFormat.Grayscale, "GrayscaleAlpha");
        }
    }

    /**
     * Returns a particular RGB pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getRgb(int bitsPerPixel) {
        // The argument is per channel, so 8 returns the 24-bit Rgb24BppPng; 16 gives {16,16,16},
        // or 48 bits per pixel.
        if (bitsPerPixel == 8) {
            return Rgb24BppPng;
        } else {
            return new PixelDataFormat(new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel}, PixelFormat.Rgb, "RGB");
        }
    }

    /**
     * Returns a particular RGB pixel format
     * @param redBitsPerPixel The number of bits per pixel for red channel
     * @param greenBitsPerPixel The number of bits per pixel for green channel
     * @param blueBitsPerPixel The number of bits per pixel for blue channel
     */
    public static PixelDataFormat getRgb(int redBitsPerPixel, int greenBitsPerPixel, int blueBitsPerPixel) {
        if (redBitsPerPixel == 8 && greenBitsPerPixel == 8 && blueBitsPerPixel == 8) {
            return Rgb24BppPng;
        } else {
            return new PixelDataFormat(new int[]{redBitsPerPixel, greenBitsPerPixel, blueBitsPerPixel}, PixelFormat.Rgb, "RGB");
        }
    }

    /**
     * Returns a particular RGBA pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getRgba(int bitsPerPixel) {
        if (bitsPerPixel == 8) {
            return Rgba32Bpp;
        } else {
            return new PixelDataFormat(new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel, bitsPerPixel}, PixelFormat.Rgb, "RGBA");
        }
    }

    /**
     * Returns a particular RGBA pixel format
     * @param redBitsPerPixel The number of bits per pixel for red channel
     * @param greenBitsPerPixel The number of bits per pixel for green channel
     * @param blueBitsPerPixel The number of bits per pixel for blue channel
     * @param alphaBitsPerPixel The number of bits per pixel for alpha channel
     */
    public static PixelDataFormat getRgba(int redBitsPerPixel, int greenBitsPerPixel, int blueBitsPerPixel, int alphaBitsPerPixel) {
        if (redBitsPerPixel == 8 && greenBitsPerPixel == 8 && blueBitsPerPixel == 8 && alphaBitsPerPixel == 8) {
            return Rgba32Bpp;
        } else {
            return new PixelDataFormat(new int[]{redBitsPerPixel, greenBitsPerPixel, blueBitsPerPixel, alphaBitsPerPixel}, PixelFormat.Rgb, "RGBA");
        }
    }

    /**
     * Returns a particular indexed RGB pixel format
     *
     * @param bitsPerPixel The total number of bits per pixel, e.g. 1, 2, 4, 8
     * @return PixelDataFormat
     */
    public static PixelDataFormat getRgbIndexed(int bitsPerPixel) {
        // Widths 1, 2, 4 and 8 reuse the shared indexed instances; any other width builds a new
        // format with caption such as "RgbIndexed16Bpp".
        switch (bitsPerPixel) {
            case 1:
                return RgbIndexed1Bpp;
            case 2:
                return RgbIndexed2Bpp;
            case 4:
                return RgbIndexed4Bpp;
            case 8:
                return RgbIndexed8Bpp;
        }

        // This fallback goes through the three-argument constructor, so the result is not marked
        // as indexed, unlike the shared instances.
        return new PixelDataFormat(new int[]{bitsPerPixel}, PixelFormat.Bgr, StringUtils2.concat(new String[]{
        		"RgbIndexed",
                IntFormatter.format(bitsPerPixel),
                "Bpp"}));
    }

    /**
     * Returns a particular BGRA pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getBgra(int bitsPerPixel) {
        // For 8 bits this returns Rgb32Bpp, whose caption is "Rgb32Bpp" and not "BGRA".
        if (bitsPerPixel == 8) {
            return Rgb32Bpp;
        } else {
            return new PixelDataFormat(new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel, bitsPerPixel}, PixelFormat.Bgr, "BGRA");
        }
    }

    /**
     * Returns a particular BGR pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getBgr(int bitsPerPixel) {
        if (bitsPerPixel == 8) {
            return Rgb24Bpp;
        } else {
            return new PixelDataFormat(new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel}, PixelFormat.Bgr, "BGR");
        }
    }

    /**
     * Returns a particular YCbCr pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getYCbCr(int bitsPerPixel) {
        if (bitsPerPixel == 8) {
            return YCbCr;
        } else {
            return new PixelDataFormat(
                    new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel},
                    PixelFormat.YCbCr,
                    "YCbCr");
        }
    }

    /**
     * Returns a particular YCbCr pixel format
     * @param yBitsPerPixel The number of bits per pixel for y channel
     * @param cbBitsPerPixel The number of bits per pixel for cb channel
     * @param crBitsPerPixel The number of bits per pixel for cr channel
     */
    public static PixelDataFormat getYCbCr(int yBitsPerPixel, int cbBitsPerPixel, int crBitsPerPixel) {
        if (yBitsPerPixel == 8 && cbBitsPerPixel == 8 && crBitsPerPixel == 8) {
            return YCbCr;
        } else {
            return new PixelDataFormat(new int[]{yBitsPerPixel, cbBitsPerPixel, crBitsPerPixel}, PixelFormat.YCbCr, "YCbCr");
        }
    }

    /**
     * Returns a particular CMYK pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getCmyk(int bitsPerPixel) {
        if (bitsPerPixel == 8) {
            return Cmyk;
        } else {
            return new PixelDataFormat(
                    new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel, bitsPerPixel},
                    PixelFormat.Cmyk,
                    "CMYK");
        }
    }

    /**
     * Returns a particular CMYK pixel format
     *
     * @param cyanBitsPerPixel The number of bits per pixel for cyan channel
     * @param magentaBitsPerPixel The number of bits per pixel for magenta channel
     * @param yellowBitsPerPixel The number of bits per pixel for yellow channel
     * @param blackBitsPerPixel The number of bits per pixel for black channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getCmyk(int cyanBitsPerPixel, int magentaBitsPerPixel, int yellowBitsPerPixel, int blackBitsPerPixel) {
        if (cyanBitsPerPixel == 8 && magentaBitsPerPixel == 8 && yellowBitsPerPixel == 8 && blackBitsPerPixel == 8) {
            return Cmyk;
        } else {
            return new PixelDataFormat(new int[]{cyanBitsPerPixel, magentaBitsPerPixel, yellowBitsPerPixel, blackBitsPerPixel}, PixelFormat.Cmyk, "CMYK");

        }
    }

    /**
     * There is no shared instance for CMYKA; every call creates a new format.
     */
    public static PixelDataFormat getCmyka(int cyanBitsPerPixel, int magentaBitsPerPixel, int yellowBitsPerPixel, int blackBitsPerPixel, int alphaBitsPerPixel) {
        return new PixelDataFormat(new int[]{cyanBitsPerPixel, magentaBitsPerPixel, yellowBitsPerPixel, blackBitsPerPixel, alphaBitsPerPixel}, PixelFormat.Cmyk, "CMYKA");
    }

    /**
     * Returns a particular YCCK pixel format
     *
     * @param bitsPerPixel The number of bits per pixel per channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getYcck(int bitsPerPixel) {
        if (bitsPerPixel == 8) {
            return Ycck;
        } else {
            return new PixelDataFormat(
                    new int[]{bitsPerPixel, bitsPerPixel, bitsPerPixel, bitsPerPixel},
                    PixelFormat.Ycck,
                    "YCCK");
        }
    }

    /**
     * Returns a particular CieLab pixel format
     *
     * @param lightnessBitsPerPixel  The number of bits per pixel for the lightness channel
     * @param greenRedBitsPerPixel The number of bits per pixel for the green-red channel
     * @param blueYellowBitsPerPixel The number of bits per pixel for the blue-yellow channel
     * @return PixelDataFormat
     */
    public static PixelDataFormat getCieLab(int lightnessBitsPerPixel, int greenRedBitsPerPixel, int blueYellowBitsPerPixel) {
        return new PixelDataFormat(new int[]{lightnessBitsPerPixel, greenRedBitsPerPixel, blueYellowBitsPerPixel}, PixelFormat.CieLab, "CieLab");
    }

    public static boolean op_Inequality(PixelDataFormat t1, PixelDataFormat t2) {
        return !op_Equality(t1, t2);
    }

    /**
     * Equality is decided by the description text, not by reference or by pixelFormat.
     */
    public static boolean op_Equality(PixelDataFormat t1, PixelDataFormat t2) {
        if (t1 == t2) {
            return true;
        }

        // After this check neither argument is null, so the null branches below never decide the
        // result.
        if (t1 == null || t2 == null) {
            return false;
        }

        boolean isEquals = false;
        if (!ObjectUtils.referenceEquals(t1, null) && !ObjectUtils.referenceEquals(t2, null))
            isEquals = StringUtils2.areEqual(t1.description, t2.description);
        else if (ObjectUtils.referenceEquals(t1, null) && ObjectUtils.referenceEquals(t2, null))
            isEquals = true;
        return isEquals;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof PixelDataFormat) {
            return StringUtils2.areEqual(((PixelDataFormat)obj).description, this.description);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares descriptions only.
        return this.description.hashCode();
    }

    @Override
    public String toString() {
        return this.description;
    }
}
