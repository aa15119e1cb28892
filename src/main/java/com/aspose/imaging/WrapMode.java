package com.aspose.imaging;

/// <summary>
/// Specifies how repeated copies of an image are used to tile an area.
/// </summary>
public final class WrapMode extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// Specifies that tiling occurs with no flipping.
    /// </summary>
    public final static int Tile = 0;
    /// <summary>
    /// Specifies tiling with flipping on the horizontal axis.
    /// </summary>
    public final static int TileFlipX = 1;
    /// <summary>
    /// Specifies tiling with flipping on the vertical axis.
    /// </summary>
    public final static int TileFlipY = 2;
    /// <summary>
    /// Specifies tiling with flipping on both the horizontal and vertical axis.
    /// </summary>
    public final static int TileFlipXY = 3;
    /// <summary>
    /// Specifies that no tiling occurs.
    /// </summary>
    public final static int Clamp = 4;

    /**
     * The private constructor prevents instances; the values are plain int constants.
     */
    private WrapMode() {
    }

    private static final class WrapModeValues extends SimpleEnum {
        WrapModeValues() {
            super(WrapMode.class, Integer.class);
            addConstant("Tile", 0L);
            addConstant("TileFlipX", 1L);
            addConstant("TileFlipY", 2L);
            addConstant("TileFlipXY", 3L);
            addConstant("Clamp", 4L);
        }
    }

    static {
        com.aspose.imaging.system.Enum.register(new WrapModeValues());
    }
}
