package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Pixel format 
 */
public final class EmfPlusPixelFormat extends Enum {

    // <summary>
    // The pixel format is not defined.
    // </summary>
    public static final int PixelFormatUndefined = 0x00000000;

    // <summary>
    // The pixel format contains entries that specify color values of 1 bit per pixel.
    // </summary>
    public static final int PixelFormat1bppIndexed = 0x00030101;

    // <summary>
    // The pixel format contains entries that specify color values of 4 bits per pixel.
    // </summary>
    public static final int PixelFormat4bppIndexed = 0x00030402;

    // <summary>
    // The pixel format contains entries that specify color values of 8 bits per pixel.
    // </summary>
    public static final int PixelFormat8bppIndexed = 0x00030803;

    // <summary>
    // The pixel format contains entries that specify grayscale values of 16 bits per pixel.
    // </summary>
    public static final int PixelFormat16bppGrayScale = 0x00101004;

    // <summary>
    // The pixel format specifies 16 bits per pixel; 5 bits for the red channel, 5 bits for the green channel, and 5
    // bits for the blue channel.
    // </summary>
    public static final int PixelFormat16bppRGB555 = 0x00021005;

    // <summary>
    // The pixel format specifies 16 bits per pixel; 5 bits for the red channel, 6 bits for the green channel, and 5
    // bits for the blue channel.
    // </summary>
    public static final int PixelFormat16bppRGB565 = 0x00021006;

    // <summary>
    // The pixel format specifies 16 bits per pixel; 1 bit for the alpha channel, 5 bits for the red channel, 5 bits
    // for the
    // green channel, and 5 bits for the blue channel.
    // </summary>
    public static final int PixelFormat16bppARGB1555 = 0x00061007;

    // <summary>
    // The pixel format specifies 24 bits per pixel; 8 bits for the red channel, 8 bits for the green channel, and 8
    // bits for the blue channel.
    // </summary>
    public static final int PixelFormat24bppRGB = 0x00021808;

    // <summary>
    // The pixel format specifies 32 bits per pixel; 8 bits for the red channel, 8 bits for the green channel, and 8
    // bits for the blue channel.
    // </summary>
    public static final int PixelFormat32bppRGB = 0x00022009;

    // <summary>
    // The pixel format specifies 32 bits per pixel; 8 bits for the alpha channel, 8 bits for the red channel, 8 bits
    // for the green channel, and 8 bits for the blue channel.
    // </summary>
    public static final int PixelFormat32bppARGB = 0x0026200A;

    // <summary>
    // The pixel format is 32 bits per pixel, 8 bits for the alpha channel, 8 bits for the red channel, 8 bits for
    // the
    // green channel, and 8 bits for the blue channel, and the red, green, and blue channels are premultiplied
    // by the
    // alpha value.
    // </summary>
    public static final int PixelFormat32bppPARGB = 0x000E200B;

    // <summary>
    // The pixel format specifies 48 bits per pixel; 16 bits for the red channel, 16 bits for the green channel, and
    // 16 bits for the blue channel.
    // </summary>
    public static final int PixelFormat48bppRGB = 0x0010300C;

    // <summary>
    // The pixel format specifies 64 bits per pixel; 16 bits for the alpha channel, 16 bits for the red channel, 16
    // bits for the green channel, and 16 bits for the blue channel.
    // </summary>
    public static final int PixelFormat64bppARGB = 0x0034400D;

    // <summary>
    // The pixel format is 64 bits per pixel. For each of the four channels, there is 16 bits per pixel. The channels
    // from most significant to least significant are: alpha, red, green, and blue, and the red, green, and blue
    // channels are premultiplied by the value in the alpha channel.
    // </summary>
    public static final int PixelFormat64bppPARGB = 0x001A400E;

    /**
     * Private constructor; the class only carries pixel format codes.
     */
    private EmfPlusPixelFormat() {
    }

    /**
     * Plain registry: each format is one whole 32-bit code and is matched exactly. The codes are
     * not combined as flags, even though they contain packed parts.
     */
    private static final class PixelFormatRegistry extends SimpleEnum {
        PixelFormatRegistry() {
            super(EmfPlusPixelFormat.class, Integer.class);
            // The low byte of each code counts up from 0 in this list. The second byte holds the
            // bits per pixel: 0x01, 0x04 and 0x08 for the indexed formats, up to 0x40 for the
            // 64bpp formats. In 0x0026200A, for example, the 0x20 byte is 32 bpp and the 0x0A byte
            // is the index 10.
            addConstant("PixelFormatUndefined", PixelFormatUndefined);
            addConstant("PixelFormat1bppIndexed", PixelFormat1bppIndexed);
            addConstant("PixelFormat4bppIndexed", PixelFormat4bppIndexed);
            addConstant("PixelFormat8bppIndexed", PixelFormat8bppIndexed);
            addConstant("PixelFormat16bppGrayScale", PixelFormat16bppGrayScale);
            addConstant("PixelFormat16bppRGB555", PixelFormat16bppRGB555);
            addConstant("PixelFormat16bppRGB565", PixelFormat16bppRGB565);
            addConstant("PixelFormat16bppARGB1555", PixelFormat16bppARGB1555);
            addConstant("PixelFormat24bppRGB", PixelFormat24bppRGB);
            addConstant("PixelFormat32bppRGB", PixelFormat32bppRGB);
            addConstant("PixelFormat32bppARGB", PixelFormat32bppARGB);
            addConstant("PixelFormat32bppPARGB", PixelFormat32bppPARGB);
            addConstant("PixelFormat48bppRGB", PixelFormat48bppRGB);
            addConstant("PixelFormat64bppARGB", PixelFormat64bppARGB);
            addConstant("PixelFormat64bppPARGB", PixelFormat64bppPARGB);
        }
    }

    static {
        // Registration runs in static initialization; lookups depend on it.
        Enum.register(new PixelFormatRegistry());
    }
}
