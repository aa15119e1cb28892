/*
 * Integer codes 1 to 8 for image orientations, each named by a pair of sides, registered by name
 * through the base Enum's register call when the class first initializes; the private constructor
 * blocks instances.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffOrientations extends com.aspose.imaging.system.Enum {
    /**
     * Codes 1 to 4 begin with Top or Bottom and codes 5 to 8 begin with Left or Right, so the
     * second group swaps which side is named first.
     */
    public static final int TopLeft = 1;
    public static final int TopRight = 2;
    public static final int BottomRight = 3;
    public static final int BottomLeft = 4;
    public static final int LeftTop = 5;
    public static final int RightTop = 6;
    public static final int RightBottom = 7;
    public static final int LeftBottom = 8;

    static {
        register(new TiffOrientationsRegistry());
    }

    private static final class TiffOrientationsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffOrientationsRegistry() {
            super(TiffOrientations.class, Integer.class);
            addConstant("TopLeft", TopLeft);
            addConstant("TopRight", TopRight);
            addConstant("BottomRight", BottomRight);
            addConstant("BottomLeft", BottomLeft);
            addConstant("LeftTop", LeftTop);
            addConstant("RightTop", RightTop);
            addConstant("RightBottom", RightBottom);
            addConstant("LeftBottom", LeftBottom);
        }
    }

    private TiffOrientations() {
    }
}
