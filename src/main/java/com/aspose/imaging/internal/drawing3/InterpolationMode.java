/*
 * Byte-valued interpolation mode codes 0 through 7, registered with the system Enum as a simple
 * enum rather than a flagged one, so each code names a single mode.
 */
package com.aspose.imaging.internal.drawing3;

public final class InterpolationMode extends com.aspose.imaging.system.Enum {
    public static final byte Default = 0;
    public static final byte LowQuality = 1;
    public static final byte HighQuality = 2;
    public static final byte Bilinear = 3;
    public static final byte Bicubic = 4;
    public static final byte NearestNeighbor = 5;
    public static final byte HighQualityBilinear = 6;
    public static final byte HighQualityBicubic = 7;

    static {
        // Byte here matches the declared byte type of the constants, whereas the other enums in
        // this package register Integer.
        com.aspose.imaging.system.Enum.register(new SimpleEnum(InterpolationMode.class, Byte.class) {
            {
                addConstant("InterpolationModeDefault", Default);
                addConstant("InterpolationModeLowQuality", LowQuality);
                addConstant("InterpolationModeHighQuality", HighQuality);
                addConstant("InterpolationModeBilinear", Bilinear);
                addConstant("InterpolationModeBicubic", Bicubic);
                addConstant("InterpolationModeNearestNeighbor", NearestNeighbor);
                addConstant("InterpolationModeHighQualityBilinear", HighQualityBilinear);
                addConstant("InterpolationModeHighQualityBicubic", HighQualityBicubic);
            }
        });
    }

    private InterpolationMode() {
    }
}
