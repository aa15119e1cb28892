package com.aspose.imaging;

/**
 * Specifies the algorithm that is used when images are scaled or rotated.
 */
public final class InterpolationMode extends com.aspose.imaging.system.Enum {
    /**
     * Specifies an invalid mode.
     */
    public static final int Invalid = -1;
    /**
     * Specifies the default mode.
     */
    public static final int Default = 0;
    /**
     * Specifies low quality interpolation.
     */
    public static final int Low = 1;
    /**
     * Specifies high quality interpolation.
     */
    public static final int High = 2;
    /**
     * Specifies bilinear interpolation. No prefiltering is done. This mode is not suitable for shrinking an image below 50 percent of its original size.
     */
    public static final int Bilinear = 3;
    /**
     * Specifies bicubic interpolation. No prefiltering is done. This mode is not suitable for shrinking an image below 25 percent of its original size.
     */
    public static final int Bicubic = 4;
    /**
     * Specifies nearest-neighbor interpolation.
     */
    public static final int NearestNeighbor = 5;
    /**
     * Specifies high-quality, bilinear interpolation. Prefiltering is performed to ensure high-quality shrinking.
     */
    public static final int HighQualityBilinear = 6;
    /**
     * Specifies high-quality, bicubic interpolation. Prefiltering is performed to ensure high-quality shrinking.
     */
    public static final int HighQualityBicubic = 7;

    static {
        // Registration lets generic Enum code map between these names and values.
        com.aspose.imaging.system.Enum.register(new InterpolationModeConstants());
    }

    private InterpolationMode() {
    }

    private static final class InterpolationModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
        InterpolationModeConstants() {
            // These constants are registered as Integer values, matching the int fields above.
            super(InterpolationMode.class, Integer.class);

            // Invalid is -1, outside the non-negative range of the other modes, so it can stand
            // for an unset or bad value.
            addConstant("Invalid", Invalid);
            addConstant("Default", Default);
            addConstant("Low", Low);
            addConstant("High", High);
            addConstant("Bilinear", Bilinear);
            addConstant("Bicubic", Bicubic);
            addConstant("NearestNeighbor", NearestNeighbor);
            addConstant("HighQualityBilinear", HighQualityBilinear);
            addConstant("HighQualityBicubic", HighQualityBicubic);
        }
    }
}
