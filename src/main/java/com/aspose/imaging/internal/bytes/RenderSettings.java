/*
 * Describes a pixel layout: bits per channel, total bits per pixel, a ColorType code and a
 * descriptive name, with a static factory for each layout. Instances come only from those
 * factories and nothing changes them after construction. Equality, hashing and toString go by the
 * name alone.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RenderSettings {
    /**
     * Per-channel bit counts in layout order. getComponentCount reports the length, and
     * getChannelBits hands out a copy so callers cannot alter this array.
     */
    final private int[] channelBits;
    /**
     * Stored separately from the channel bits; in every factory here it equals their sum, e.g.
     * 5+5+5+1 = 16.
     */
    final private int bitsPerPixel;
    private String name;
    final private int colorType;

    private RenderSettings(int[] channelBits, int availableBitsPerPixel, int colorType, String modeName) {
        this.colorType = colorType;
        this.channelBits = channelBits;
        this.bitsPerPixel = availableBitsPerPixel;
        // The name ends with the mode name, then ", used channels: ", then the channel bits joined
        // by commas. For bgr24 that ending is "Rgb24Bpp, used channels: 8,8,8".
        this.name = com.aspose.imaging.internal.conversion.StringUtils2.concat(this.name, com.aspose.imaging.internal.conversion.StringUtils2.concatAll(new String[]{modeName, ", used channels: "}));
        for (int i = 0; i < this.channelBits.length; i++) {
            this.name = com.aspose.imaging.internal.conversion.StringUtils2.appendInt(this.name, this.channelBits[i]);
            if (i < this.channelBits.length - 1)
                this.name = com.aspose.imaging.internal.conversion.StringUtils2.appendChar(this.name, ',');
        }
    }

    public static RenderSettings bgr32() {
        return new RenderSettings(new int[]{8, 8, 8, 8}, 32, ColorType.BGR, "Rgb32Bpp");
    }

    public static RenderSettings cmyk() {
        return new RenderSettings(new int[]{8, 8, 8, 8}, 32, ColorType.CMYK, "CMYK");
    }

    public static RenderSettings bgr24() {
        return new RenderSettings(new int[]{8, 8, 8}, 24, ColorType.BGR, "Rgb24Bpp");
    }

    public static RenderSettings rgb16Bpp555() {
        return new RenderSettings(new int[]{5, 5, 5, 1}, 16, ColorType.BGR, "Rgb16Bpp555");
    }

    public static RenderSettings rgbIndexed8Bpp() {
        // Indexed modes have a single channel as wide as the whole pixel and use the BGR color
        // type.
        return new RenderSettings(new int[]{8}, 8, ColorType.BGR, "RgbIndexed8Bpp");
    }

    public static RenderSettings rgbIndexed4Bpp() {
        return new RenderSettings(new int[]{4}, 4, ColorType.BGR, "RgbIndexed4Bpp");
    }

    public static RenderSettings rgbIndexed2Bpp() {
        return new RenderSettings(new int[]{2}, 2, ColorType.BGR, "RgbIndexed2Bpp");
    }

    public static RenderSettings rgbIndexed1Bpp() {
        return new RenderSettings(new int[]{1}, 1, ColorType.BGR, "RgbIndexed1Bpp");
    }

    public int getColorType() {
        return this.colorType;
    }

    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    public int getComponentCount() {
        return this.channelBits.length;
    }

    public int[] getChannelBits() {
        int[] result = new int[this.channelBits.length];
        System.arraycopy(this.channelBits, 0, result, 0, this.channelBits.length);
        return result;
    }

    public static RenderSettings yCbCr() {
        return new RenderSettings(new int[]{8, 8, 8}, 24, ColorType.YCBCR, "YCbCr");
    }

    public static RenderSettings grayscale() {
        return new RenderSettings(new int[]{8}, 8, ColorType.GRAYSCALE, "Grayscale");
    }

    public static RenderSettings ycck() {
        return new RenderSettings(new int[]{8, 8, 8, 8}, 32, ColorType.YCCK, "YCCK");
    }

    /// <summary>
    /// 32bpp RGBA
    /// </summary>
    public static RenderSettings rgba32() {
        return new RenderSettings(new int[]{8, 8, 8, 8}, 32, ColorType.RGB, "RGBA32Bpp");
    }

    /// <summary>
    /// 24bpp RGB
    /// </summary>
    public static RenderSettings rgb24() {
        return new RenderSettings(new int[]{8, 8, 8}, 24, ColorType.RGB, "RGB24Bpp");
    }

    public static RenderSettings grayscaleAlpha16() {
        return new RenderSettings(new int[]{8, 8}, 16, ColorType.GRAYSCALE, "GrayscaleAlpha16Bpp");
    }

    public static boolean areNotEqual(RenderSettings settings1, RenderSettings settings2) {
        return !areEqual(settings1, settings2);
    }

    /**
     * Two nulls are equal and one null is not; otherwise the names decide. Color type and bit
     * counts are not compared, so two settings differ only if their names do.
     */
    public static boolean areEqual(RenderSettings settings1, RenderSettings settings2) {
        boolean result = false;
        if (!ObjectUtils.referenceEquals(settings1, ((Object) (null))) && !ObjectUtils.referenceEquals(settings2, ((Object) (null)))) {
            result = StringUtils2.areEqual(settings1.name, settings2.name);
        } else if (ObjectUtils.referenceEquals(settings1, ((Object) (null))) && ObjectUtils.referenceEquals(settings2, ((Object) (null)))) {
            result = true;
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (ValueConverter.isInstanceOf(obj, RenderSettings.class))
            result = StringUtils2.areEqual(((RenderSettings) obj).name, this.name);
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use only the name.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
