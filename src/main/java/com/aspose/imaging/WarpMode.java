package com.aspose.imaging;

/// <summary>
/// Specifies the type of warp transformation.
/// </summary>
public final class WarpMode extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// Specifies a perspective warp.
    /// </summary>
    public final static int Perspective = 0;
    /**
     * Bilinear warp. The values must match the constants registered below.
     */
    public final static int Bilinear = 1;

    private WarpMode() {
    }

    private static final class WarpModeValues extends SimpleEnum {
        WarpModeValues() {
            super(WarpMode.class, Integer.class);
            addConstant("Perspective", 0L);
            addConstant("Bilinear", 1L);
        }
    }

    static {
        com.aspose.imaging.system.Enum.register(new WarpModeValues());
    }
}
