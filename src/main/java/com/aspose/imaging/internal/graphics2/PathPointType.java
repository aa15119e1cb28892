/*
 * Point type codes for path points: Start, Line and Bezier in the low bits, plus DashMode,
 * PathMarker and CloseSubpath as separate bit flags. Bezier and Bezier3 share the value 3, so the
 * registry holds two names for one value.
 */
package com.aspose.imaging.internal.graphics2;

public final class PathPointType extends com.aspose.imaging.system.Enum
{
    public static final int Bezier = 3;
    public static final int Bezier3 = 3;
    public static final int CloseSubpath = 128;
    public static final int DashMode = 16;
    public static final int Line = 1;
    public static final int PathMarker = 32;
    /**
     * Masking with 7 keeps only the segment kind; for example, Line | CloseSubpath is 129, and 129
     * & 7 gives 1, which is Line.
     */
    public static final int PathTypeMask = 7;
    public static final int Start = 0;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(PathPointType.class, Integer.class)
        {
            {
                addConstant("Bezier", 3);
                addConstant("Bezier3", 3);
                addConstant("CloseSubpath", 128);
                addConstant("DashMode", 16);
                addConstant("Line", 1);
                addConstant("PathMarker", 32);
                addConstant("PathTypeMask", 7);
                addConstant("Start", 0);

            }
        }
        );
    }
}
