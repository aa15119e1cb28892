/*
 * Describes pixel layouts: the bit width of each channel, the total bits per pixel, a kind code (0
 * for the grayscale formats, 1 or 2 for the RGB ones) and a text description. Each static factory
 * builds a new instance. equals and hashCode rely only on the description, which embeds the
 * channel widths. Two formats are equal exactly when their descriptions match, whatever their
 * kind.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.events2.TypeChecks;

public class PixelFormat {
    private final int[] channelBits;
    private final int bitsPerPixel;
    private java.lang.String description;
    private final int kind;

    private PixelFormat(int[] channelBits, int bitsPerPixel, int kind, java.lang.String description) {
        this.kind = kind;
        this.channelBits = channelBits;
        this.bitsPerPixel = bitsPerPixel;
        // The field is still null at this point. The given description and ", used channels: " are
        // appended to it, and the loop below then adds the channel widths.
        this.description = com.aspose.slides.ms.System.StringUtil.concat(this.description, com.aspose.slides.ms.System.StringUtil.concatAll(description, ", used channels: "));

        // Widths are joined with commas and no trailing comma. For rgb24 the appended text is
        // "Rgb24Bpp, used channels: 8,8,8".
        for (int i = 0; i < this.channelBits.length; i++) {
            this.description = com.aspose.slides.ms.System.StringUtil.appendObject(this.description, TypeChecks.boxInt(this.channelBits[i]));
            if (i < this.channelBits.length - 1) {
                this.description = com.aspose.slides.ms.System.StringUtil.appendObject(this.description, TypeChecks.boxChar(','));
            }
        }
    }

    public static PixelFormat rgb32() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 1, "Rgb32Bpp");
    }

    public static PixelFormat rgb24() {
        return new PixelFormat(new int[]{8, 8, 8}, 24, 1, "Rgb24Bpp");
    }

    public static PixelFormat rgbIndexed8() {
        return new PixelFormat(new int[]{8}, 8, 1, "RgbIndexed8Bpp");
    }

    public static PixelFormat rgbIndexed4() {
        return new PixelFormat(new int[]{4}, 4, 1, "RgbIndexed4Bpp");
    }

    public static PixelFormat rgbIndexed2() {
        return new PixelFormat(new int[]{2}, 2, 1, "RgbIndexed2Bpp");
    }

    public static PixelFormat rgbIndexed1() {
        return new PixelFormat(new int[]{1}, 1, 1, "RgbIndexed1Bpp");
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public static PixelFormat grayscale() {
        return new PixelFormat(new int[] {8}, 8, 0, "Grayscale");
    }

    public static PixelFormat rgba32() {
        // rgba32 has the same channels and bit count as rgb32 but a different kind and
        // description, so the two are not equal.
        return new PixelFormat(new int[] {8, 8, 8, 8}, 32, 2, "RGBA32Bpp");
    }

    public static PixelFormat rgb24Alt() {
        // The description differs from rgb24's only in letter case. The comparison is
        // case-sensitive, so the two formats are not equal.
        return new PixelFormat(new int[] {8, 8, 8}, 24, 2, "RGB24Bpp");
    }

    public static PixelFormat grayscaleAlpha() {
        return new PixelFormat(new int[] {8, 8}, 16, 0, "GrayscaleAlpha16Bpp");
    }

    @Override
    public boolean equals(Object value) {
        boolean isEqual = false;
        if (TypeChecks.isInstanceOf(value, PixelFormat.class)) {
            PixelFormat info = (PixelFormat) value;
            // Only the description strings are compared; channelBits, bitsPerPixel and kind are
            // ignored.
            isEqual = com.aspose.slides.ms.System.StringUtil.sameOrEqual(info.description, description);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return description.hashCode();
    }

    @Override
    public java.lang.String toString() {
        return description;
    }
}
