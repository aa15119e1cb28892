/*
 * Integer constants naming the JPEG color mode to compress with, from 0 for Grayscale to 4 for
 * Rgb. A static block registers name-value pairs with Enum when the class loads.
 */
package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.system.Enum;

/**
 * Represents JPEG color type for export (format specific variable)
 */
@SuppressWarnings("JavaDoc")
public final class JpegCompressionColorMode extends Enum {
    /**
     * Grayscale
     */
    public static final int Grayscale = 0;

    /**
     * YCbCr
     */
    public static final int YCbCr = 1;

    /**
     * CMYK
     */
    public static final int Cmyk = 2;

    /**
     * YCCK
     */
    public static final int Ycck = 3;

    /**
     * RGB color
     */
    public static final int Rgb = 4;

    /**
     * Private constructor, so the class is never instantiated and only its constants are used.
     */
    private JpegCompressionColorMode() {
    }

    static {
        Enum.register(new JpegCompressionColorModeEnumInfo());
    }

    /**
     * Registers the constants with Integer as the underlying value type.
     */
    private static final class JpegCompressionColorModeEnumInfo extends SimpleEnum {
        JpegCompressionColorModeEnumInfo() {
            super(JpegCompressionColorMode.class, Integer.class);
            addConstant("Grayscale", Grayscale);
            addConstant("", YCbCr);
            addConstant("", Cmyk);
            addConstant("Ycck", Ycck);
            addConstant("Rgb", Rgb);
        }
    }
}
