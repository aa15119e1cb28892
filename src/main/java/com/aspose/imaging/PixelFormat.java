package com.aspose.imaging;

/**
 * Specifies the color space of pixels.
 */
public final class PixelFormat extends com.aspose.imaging.system.Enum {

    /**
     * Enum holder for the color-space values used by PixelDataFormat.
     */
    private PixelFormat() {
    }

    static {
        register(new PixelFormatRegistrar());
    }

    private static final class PixelFormatRegistrar extends SimpleEnum {

        PixelFormatRegistrar()
        {
            // The registered values must match the public constants; PixelDataFormat stores the
            // raw ints.
            super(PixelFormat.class, Integer.class);
            addConstant("Grayscale", 0L);
            addConstant("Bgr", 1L);
            addConstant("Rgb", 2L);
            addConstant("YCbCr", 3L);
            addConstant("Cmyk", 4L);
            addConstant("Ycck", 5L);
            addConstant("CieLab", 6L);
        }
    }

    /**
     * Specifies pixels, that contains only intensity information.
     */
    public static final int Grayscale = 0;

    /**
     * Specifies pixels, that contains RGB colors data in BGR order.
     */
    public static final int Bgr = 1;

    /**
     * Specifies pixels, that contains RGB colors data.
     */
    public static final int Rgb = 2;

    /**
     * Specifies pixels, that contains YCbCr colors data.
     */
    public static final int YCbCr = 3;

    /**
     * Specifies pixels, that contains CMYK colors data.
     */
    public static final int Cmyk = 4;

    /**
     * Specifies pixels, that contains YCCK colors data.
     */
    public static final int Ycck = 5;

    /**
     * Specifies pixels, that contains CIE-Lab colors data.
     */
    public static final int CieLab = 6;
}
