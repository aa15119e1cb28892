package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Operations around the packed 32-bit ARGB colour value. The alpha, red, green
 * and blue components occupy one byte each.
 *
 */
public final class ArgbUtils
{
    /**
     * Zero shift.
     */
    public static final int NO_SHIFT = 0;

    /**
     * Offset of the alpha component.
     */
    public static final int ALPHA_SHIFT = 24;

    /**
     * Offset of the red component.
     */
    public static final int RED_SHIFT = 16;

    /**
     * Offset of the green component.
     */
    public static final int GREEN_SHIFT = 8;

    /**
     * Offset of the blue component.
     */
    public static final int BLUE_SHIFT = 0;

    /**
     * Constant representation of white in ARGB format
     */
    public static final int WHITE_ARGB = 0xFF_FF_FF_FF;

    /**
     * Constant representation of black in ARGB format
     */
    public static final int BLACK_ARGB = 0xFF_00_00_00;

    private ArgbUtils()
    {
    }

    /**
     * Returns the ARGB value of opaque white.
     *
     * @return {@code 0xFFFFFFFF}
     */
    public static int getWhite()
    {
        return 0xFF_FF_FF_FF;
    }

    /**
     * Returns the opaque black value.
     *
     * @return {@code 0xFF000000}
     */
    public static int getBlack()
    {
        return 0xFF_00_00_00;
    }

    /**
     * Converts ARGB values to colour values.
     *
     * @param color the packed ARGB values
     * @return the converted colours; {@code null} when {@code color} is
     * {@code null}
     */
    public static Color[] toColorArray(int[] color)
    {
        if (color == null)
        {
            return null;
        }
        Color[] retVal = new Color[color.length];
        for (int i = 0; i < retVal.length; i++)
        {
            retVal[i] = Color.fromArgb(color[i]);
        }
        return retVal;
    }

    /**
     * Converts colour values to packed ARGB values.
     *
     * @param color the colours
     * @return the converted values; {@code null} when {@code color} is
     * {@code null}
     */
    public static int[] toArgbArray(Color[] color)
    {
        if (color == null)
        {
            return null;
        }
        int[] retVal = new int[color.length];
        for (int i = 0; i < retVal.length; i++)
        {
            retVal[i] = color[i].toArgb();
        }
        return retVal;
    }

    /**
     * Converts an ARGB value to the A16R16G16B16 long value.
     *
     * @param color the ARGB value
     * @return the A16R16G16B16 long value
     */
    public static long toArgb64(int color)
    {
        // Each 8-bit component is widened to 16 bits by repeating its byte.
        int a8 = color >> 24 & 0xFF;
        int r8 = color >> 16 & 0xFF;
        int g8 = color >> 8 & 0xFF;
        int b8 = color & 0xFF;
        return (long)(a8 << 8 | a8) << 48 | (long)(r8 << 8 | r8) << 32 | (long)(g8 << 8 | g8) << 16 | (b8 << 8 | b8);
    }

    /**
     * Converts the ARGB values to A16R16G16B16 long values.
     *
     * @param color the source ARGB array
     * @return the converted A16R16G16B16 long values
     */
    public static long[] argbToLongs(int[] color)
    {
        long[] retVal = new long[color.length];
        for (int i = 0; i < color.length; i++)
        {
            int a8 = color[i] >> 24 & 0xFF;
            retVal[i] = (long)(a8 << 8 | a8) << 48;
            int r8 = color[i] >> 16 & 0xFF;
            retVal[i] |= (long)(r8 << 8 | r8) << 32;
            int g8 = color[i] >> 8 & 0xFF;
            retVal[i] |= (long)(g8 << 8 | g8) << 16;
            int b8 = color[i] & 0xFF;
            retVal[i] |= (long)(b8 << 8 | b8);
        }
        return retVal;
    }

    /**
     * Returns the ARGB value based on RGB colour components.
     *
     * @param r the red component [0..255]
     * @param g the green component [0..255]
     * @param b the blue component [0..255]
     * @return the resulting packed ARGB value
     */
    public static int fromRgb(int r, int g, int b)
    {
        return fromArgb(255, r, g, b);
    }

    /**
     * Returns the ARGB value based on colour components.
     *
     * @param a the alpha component [0..255]
     * @param r the red component [0..255]
     * @param g the green component [0..255]
     * @param b the blue component [0..255]
     * @return the resulting packed ARGB value
     */
    public static int fromArgb(int a, int r, int g, int b)
    {
        checkChannel(a, "alpha");
        checkChannel(r, "red");
        checkChannel(g, "green");
        checkChannel(b, "blue");
        return packArgb(a, r, g, b);
    }

    /**
     * Returns the colour setting a new alpha value for an existing colour.
     *
     * @param a    the new transparency [0..255]
     * @param argb the starting colour
     * @return the colour with changed transparency
     */
    public static int withAlpha(int a, int argb)
    {
        checkChannel(a, "alpha");
        return a << ALPHA_SHIFT | argb & 0xFF_FF_FF;
    }

    private static int packArgb(int a, int r, int g, int b)
    {
        return a << ALPHA_SHIFT | r << RED_SHIFT | g << GREEN_SHIFT | b << BLUE_SHIFT;
    }

    private static void checkChannel(int c, String name)
    {
        if (c < 0 || c > 255)
        {
            throw new ArgumentOutOfRangeException(name);
        }
    }

    /**
     * Returns the alpha value from the ARGB colour.
     *
     * @param argb the packed ARGB value
     * @return the alpha value [0..255]
     */
    public static int getAlpha(int argb)
    {
        return (int)(((long)argb & 0xFF_00_00_00L) >>> ALPHA_SHIFT);
    }

    /**
     * Returns the red value from the ARGB colour.
     *
     * @param argb the packed ARGB value
     * @return the red value [0..255]
     */
    public static int getRed(int argb)
    {
        return (argb >> RED_SHIFT) & 0xFF;
    }

    /**
     * Returns the green value from the ARGB colour.
     *
     * @param argb the packed ARGB value
     * @return the green value [0..255]
     */
    public static int getGreen(int argb)
    {
        return (argb >> GREEN_SHIFT) & 0xFF;
    }

    /**
     * Returns the blue value from the ARGB colour.
     *
     * @param argb the packed ARGB value
     * @return the blue value [0..255]
     */
    public static int getBlue(int argb)
    {
        return (argb >> BLUE_SHIFT) & 0xFF;
    }
}
