/*
 * Integer constants for four kinds of colour-matrix operation, with a registry that records each
 * constant's name and value under ColorMatrixType when the class initializes.
 */
package com.aspose.imaging.internal.effects3;

public final class ColorMatrixType extends com.aspose.imaging.system.Enum {
    public static final int MATRIX = 0;
    public static final int SATURATE = 1;
    public static final int HUE_ROTATE = 2;
    public static final int LUMINANCE_TO_ALPHA = 3;

    /**
     * Private, so no code outside the class can create instances.
     */
    private ColorMatrixType()
    {

    }

    static
    {
        com.aspose.imaging.system.Enum.register(new ColorMatrixTypeRegistry());
    }

    private static final class ColorMatrixTypeRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        ColorMatrixTypeRegistry()
        {
            super(ColorMatrixType.class,Integer.class);

            addConstant("MATRIX", MATRIX);
            addConstant("SATURATE", SATURATE);
            addConstant("HUE_ROTATE", HUE_ROTATE);
            addConstant("LUMINANCE_TO_ALPHA", LUMINANCE_TO_ALPHA);
        }
    }
}
