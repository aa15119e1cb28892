package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Polygon fill modes
 */
public final class WmfPolyFillMode extends com.aspose.imaging.system.Enum
{

    /**
     * Odd even Fill Rule : the interior of a shape is determined by conceptually drawing a ray from the point to infinity in any direction and counting the number of path segments from the given shape that the ray crosses. If this number is odd, the point is inside, if even, the point is outside.
     */
    public static final short Alternate = (short)0x01;
    /**
     * Non-Zero Winding Fill Rule : the interior of a shape is determined by conceptually drawing a ray from the point to infinity in any direction and summing the directions of the path segments from the given shape that the ray crosses. If the sum is nonzero, the point is inside, if zero, the point is outside.
     */
    public static final short Winding = (short)0x02;

    /**
     * The static block registers both fill modes; Alternate is 1 and Winding is 2, and zero is not
     * a member.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfPolyFillModeConstants());
    }

    private WmfPolyFillMode()
    {
    }

    /**
     * The two rules can give different results for a self-intersecting shape: where a region is
     * crossed twice in the same direction, Alternate counts it outside, while Winding counts it
     * inside.
     */
    private static final class WmfPolyFillModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfPolyFillModeConstants()
        {
            super(WmfPolyFillMode.class, Short.class);
            addConstant("Alternate", Alternate);
            addConstant("Winding", Winding);
        }
    }
}
