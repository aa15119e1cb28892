/*
 * Converts packed 32-bit ARGB colours to and from the 16-bit 1-5-5-5, 5-5-5 and 5-6-5 layouts.
 * Narrowing keeps the top bits of each channel. Widening copies the short channel's top bits into
 * the freed low bits, so full intensity maps back to 255.
 */
package com.aspose.slides.internal.color;

public class ColorConverter
{
    public static int toArgb1555(int argb)
    {
        int mask = 0x8000;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        // Shifting by 16 moves alpha bit 31 to bit 15, so only an alpha of 128 or more sets it;
        // e.g. 0xFF808080 gives 0x8000|0x4000|0x200|0x10 = 0xC210.
        return  mask & (argb >> 16) |
                (0x7c00 & (r >> 3) << 10) |
                (0x3E0 & (g >> 3) << 5) |
                (0x1F & (b >> 3));
    }

    public static int argb1555ToArgb(int argb1555)
    {
        int r = ((argb1555 >> 10) & 0x1f);
        // Bit replication: 31 becomes 248|7 = 255, and 0 stays 0.
        int r8 = (r << 3) | (r >> 2);
        int g = ((argb1555 >> 5) & 0x1f);
        int g8 = (g << 3) | (g >> 2);
        int b = (argb1555 & 0x1f);
        int b8 = (b << 3) | (b >> 2);
        int a8 = ((argb1555 >> 15) & 0x1) == 1 ? 0xFF : 00;

        return (a8 << 24) | (r8 << 16) | (g8 << 8) | b8;
    }

    public static int toRgb555(int argb)
    {
        return (0x7c00 & (argb >> 9)) |
                (0x3E0 & (argb >> 6)) |
                (0x1F & (argb >> 3));
    }

    public static int rgb555ToArgb(int rgb555)
    {
        int r = ((rgb555 >> 10) & 0x1f);
        int r8 = (r << 3) | (r >> 2);
        int g = ((rgb555 >> 5) & 0x1f);
        int g8 = (g << 3) | (g >> 2);
        int b = (rgb555 & 0x1f);
        int b8 = (b << 3) | (b >> 2);
        int a8 = 0xFF;

        return (a8 << 24) | (r8 << 16) | (g8 << 8) | b8;
    }

    public static int toRgb565(int argb)
    {
        return (0xF800 & (argb >> 8)) |
                (0x7e0 & (argb >> 5)) |
                (0x1F & (argb >> 3));
    }

    public static int rgb565ToArgb(int rgb555)
    {
        int r = ((rgb555 >> 11) & 0x1f);
        int r8 = (r << 3) | (r >> 2);
        int g = ((rgb555 >> 5) & 0x3f);
        // Six-bit green widens by two bits plus its own top two bits: 63 gives 252|3 = 255.
        int g8 = (g << 2) | (g >> 4);
        int b = (rgb555 & 0x1f);
        int b8 = (b << 3) | (b >> 2);
        int a8 = 0xFF;

        return (a8 << 24) | (r8 << 16) | (g8 << 8) | b8;
    }
}
