package com.aspose.imaging.internal.pixelconvert;

/**
 * Packs and unpacks 16bpp RGB555 and RGB565 values.
 */
public final class Rgb16Codec
{
    static class Rgb
    {
        int red;
        int green;
        int blue;
    }

    /**
     * Scale factors from 5 or 6 bit channels up to 8 bits, where 31 and 63 both map to 255.
     */
    public static final double scale5To8 = 255.0 / 31.0;
    public static final int max8 = 255;
    public static final int max5 = 31;
    public static final int half5 = max5 / 2;

    public static final double scale6To8 = 255.0/63.0;
    public static final int max6 = 63;
    public static final int maxBlue5 = 31;
    public static final int maxRed5 = 31;

    private static final int maxUnused5 = 31;
    /**
     * RGB555 layout: blue in bits 0 to 4, green in bits 5 to 9, red in bits 10 to 14, and bit 15
     * unused.
     */
    public static final int greenMask555 = maxUnused5 << 5;
    public static final int redMask555 = maxRed5 << 10;
    public static final int maxGreen5 = 31;
    /**
     * RGB565 masks: green is bits 5 to 10 (0x07E0) and red is bits 11 to 15 (0xF800).
     */
    public static final int greenMask565 = 2016;
    public static final int redMask565 = 63488;

    /**
     * Exports (deserializes) 16bpp RRRRRGGGGGBBBBB.
     *
     * @param value    The RGB555 value.
     * @param rgbValue The rgb value.
     */
    public static void unpackRgb555(int value, Rgb rgbValue)
    {
        assert (rgbValue != null);

        int s = ((value & redMask555) >> 10) * max8;
        // Integer rounding of c * 255 / 31. Worked numbers: c 16 gives 4080, which is 131
        // remainder 19; 19 > 15, so the result is 132.
        int r = (s / max5) + (s % max5 > half5 ? 1 : 0);

        s = ((value & greenMask555) >> 5) * max8;
        int g = (s / max5) + (s % max5 > half5 ? 1 : 0);

        s = (value & maxBlue5) * max8;
        int b = (s / max5) + (s % max5 > half5 ? 1 : 0);

        rgbValue.blue = (b);
        rgbValue.green = (g);
        rgbValue.red = (r);
    }

    /**
     * Exports (deserializes) 16bpp RRRRRGGGGGGBBBBB.
     *
     * @param value    The RGB565 value.
     * @param rgbValue The rgb value.
     */
    public static void unpackRgb565(int value, Rgb rgbValue)
    {
        assert (rgbValue != null);

        int s = ((value & redMask565) >> 11) * max8;
        int r = (s / max5) + (s % max5 > half5 ? 1 : 0);

        s = ((value & greenMask565) >> 5) * max8;
        // Green has 6 bits here, so it is scaled by 63 and rounds with the half point 31.
        int g = (s / max6) + (s % max6 > max6 / 2 ? 1 : 0);

        s = (value & maxBlue5) * max8;
        int b = (s / max5) + (s % max5 > half5 ? 1 : 0);

        rgbValue.blue = (b);
        rgbValue.green = (g);
        rgbValue.red = (r);
    }

    /**
     * Imports (serializes) 16bpp RRRRRGGGGGBBBBB.
     *
     * @param rgb The RGB value.
     */
    public static int pack555(Rgb rgb)
    {
        return pack555(rgb.red, rgb.green, rgb.blue);
    }


    /**
     * Imports (serializes) 16bpp RRRRRGGGGGBBBBB.
     *
     * @param red   The red component.
     * @param green The green component.
     * @param blue  The blue component.
     */
    public static int pack555(int red, int green, int blue)
    {
        return scale5Component(blue, 0) | scale5Component(green, 5) | scale5Component(red, 10);
    }

    /**
     * Imports (serializes) 16bpp RRRRRGGGGGBBBBB.
     *
     * @param red   The red component.
     * @param green The green component.
     * @param blue  The blue component.
     */
    public static int pack555(byte red, byte green, byte blue)
    {
        return pack555(red & 0xFF, green & 0xFF, blue & 0xFF);
    }


    private static int scale5Component(int value, int shift)
    {
        int s = value * maxBlue5;
        // 8-bit to 5-bit with rounding, masked to 5 bits before shifting. Worked numbers: 255
        // gives 31, and 128 gives 3968 / 255, which is 15 remainder 143, so 16.
        return ((s / max8 + (s % max8 > 127 ? 1 : 0) & maxBlue5)) << shift;
    }

    private static int scale6Component(int value, int shift, int clampMask)
    {
       int s = value * max6;
        int component = s / max8 + (s % max8 > 127 ? 1 : 0);
        // The clamp mask is applied after shifting.
        return (component << shift) & clampMask;
    }

    /**
     * Imports (serializes) 16bpp RRRRRGGGGGGBBBBB.
     *
     * @param rgb The RGB value.
     */
    public static int pack565(Rgb rgb)
    {
        return pack565(rgb.red, rgb.green, rgb.blue);
    }

    /**
     * Imports (serializes) 16bpp RRRRRGGGGGGBBBBB.
     *
     * @param red   The red component.
     * @param green The green component.
     * @param blue  The blue component.
     */
    public static int pack565(int red, int green, int blue)
    {
        // Blue and red go through the 5-bit scale, and green through the 6-bit scale.
        return scale5Component(blue, 0)
            | scale6Component(green, 5, greenMask565)
            | scale5Component(red, 11);
    }

    /**
     * Imports (serializes) 16bpp RRRRRGGGGGGBBBBB.
     *
     * @param red   The red component.
     * @param green The green component.
     * @param blue  The blue component.
     */
    public static int pack565(byte red, byte green, byte blue)
    {
        return pack565(red & 0xFF, green & 0xFF, blue & 0xFF);
    }

    private Rgb16Codec()
    {
    }
}
