package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the format of the color data for each pixel in the image.
 */
public final class PixelFormat2 extends Enum
{
    /**
     * The pixel format is undefined.
     */
    public static final int undefined = 0;
    /**
     * The pixel data contains color-indexed values, which means the values are an index to
     * colors in the system color table, as opposed to individual color values.
     */
    public static final int indexed1bpp = 196865;
    /**
     * The pixel data contains color-indexed values, which means the values are an index to
     * colors in the system color table, as opposed to individual color values.
     */
    public static final int indexed4bpp = 197634;
    /**
     * The pixel data contains color-indexed values, which means the values are an index to
     * colors in the system color table, as opposed to individual color values.
     */
    public static final int indexed8bpp = 198659;
    /**
     * The format is 16 bits per pixel grayscale.
     */
    public static final int grayScale16 = 1052676;
    /**
     * The format is 16 bits per pixel; 5 bits each are used for the red, green, and blue components.
     * The remaining bit is not used.
     */
    public static final int rgb555 = 135173;
    /**
     * The format is 16 bits per pixel; 5 bits are used for the red component,
     * 6 bits are used for the green component, and 5 bits are used for the blue component.
     */
    public static final int rgb565 = 135174;
    /**
     * The format is 24 bits per pixel; 8 bits each are used for the red, green, and blue components.
     */
    public static final int rgb24 = 137224;
    /**
     * The format is 32 bits per pixel; 8 bits each are used for the red, green, and blue components.
     */
    public static final int rgb32 = 139273;
    /**
     * The format is 48 bits per pixel; 16 bits each are used for the red, green, and blue components.
     */
    public static final int rgb48 = 1060876;
    /**
     * The format is 64 bits per pixel; 16 bits each are used for the alpha, red, green, and blue components.
     */
    public static final int argb64 = 3424269;

   static { Enum.register(new SimpleEnum(PixelFormat2.class, Integer.class){{ addConstant("PixelFormatUndefined", undefined); addConstant("PixelFormat1bppIndexed", indexed1bpp); addConstant("PixelFormat4bppIndexed", indexed4bpp); addConstant("PixelFormat8bppIndexed", indexed8bpp); addConstant("PixelFormat16bppGrayScale", grayScale16); addConstant("PixelFormat16bppRGB555", rgb555); addConstant("PixelFormat16bppRGB565", rgb565); addConstant("PixelFormat16bppARGB1555", argb1555); addConstant("PixelFormat24bppRGB", rgb24); addConstant("PixelFormat32bppRGB", rgb32); addConstant("PixelFormat32bppARGB", argb32); addConstant("PixelFormat32bppPARGB", pargb32); addConstant("PixelFormat48bppRGB", rgb48); addConstant("PixelFormat64bppARGB", argb64); addConstant("PixelFormat64bppPARGB", pargb64);}});} 

	/**
	 * Never instantiated. The four constants below are declared after the static block that
	 * registers them. They are still compile-time constants, so the registration sees their real
	 * values and not zero. In every value the low byte is a format index, and bits 8 to 15 hold
	 * the bits per pixel: for example 137224 is 0x21808, which gives bpp 0x18 = 24 and index 8.
	 * ColorBits reads these fields.
	 */
	private PixelFormat2()
    {
        
	}
    /**
     * The format is 32 bits per pixel; 8 bits each are used for the alpha, red, green, and blue components.
     */
    public static final int argb32 = 2498570;

    /**
     * The format is 32 bits per pixel; 8 bits each are used for the alpha, red, green, and blue components,
     * with the color components premultiplied by alpha.
     */
    public static final int pargb32 = 925707;

    /**
     * The format is 64 bits per pixel; 16 bits each are used for the alpha, red, green, and blue components,
     * with the color components premultiplied by alpha.
     */
    public static final int pargb64 = 1851406;

    /**
     * The format is 16 bits per pixel; 1 bit is used for alpha and 5 bits each are used for the red, green, and blue components.
     */
    public static final int argb1555 = 397319;

}
