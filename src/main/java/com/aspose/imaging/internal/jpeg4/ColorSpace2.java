/*
 * Declares five color space codes as int constants from 0 through 4 and registers each name with
 * its value in the shared Enum registry, with Integer as the underlying type. The class cannot be
 * instantiated, so callers use the constants directly.
 */
package com.aspose.imaging.internal.jpeg4;

public final class ColorSpace2 extends com.aspose.imaging.system.Enum {

    public static final int Grayscale = 0;

    public static final int YCbCr = 1;

    public static final int CMYK = 2;

    public static final int Ycck = 3;

    public static final int Rgb = 4;

    private ColorSpace2() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ColorSpace2.class,
                        Integer.class) {
                    {
                        addConstant("Grayscale", (long) Grayscale);
                        addConstant("YCbCr", (long) YCbCr);
                        addConstant("CMYK", (long) CMYK);
                        addConstant("Ycck", (long) Ycck);
                        addConstant("Rgb", (long) Rgb);
                    }
                });
    }
}
