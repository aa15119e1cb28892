package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how repeated copies of an image are used to tile an area.
 */
public final class WrapMode extends Enum
{
    /**
     * Tiles the image.
     */
    public static final int tile = 0;
    /**
     * Reverses the image horizontally before tiling the image.
     */
    public static final int tileFlipX = 1;
    /**
     * Reverses the image vertically before tiling the image.
     */
    public static final int tileFlipY = 2;
    /**
     * Reverses the image horizontally and vertically before tiling the image.
     */
    public static final int tileFlipXY = 3;
    /**
     * No tiling takes place.
     */
    public static final int clamp = 4;

   static { Enum.register(new SimpleEnum(WrapMode.class, Integer.class){{ addConstant("WrapModeTile", tile); addConstant("WrapModeTileFlipX", tileFlipX); addConstant("WrapModeTileFlipY", tileFlipY); addConstant("WrapModeTileFlipXY", tileFlipXY); addConstant("WrapModeClamp", clamp);}});} 

	/**
	 * Never instantiated. The five values run from 0 to 4; tileFlipXY is 3, the value of tileFlipX
	 * and tileFlipY together. Clamp, at 4, sits outside that pattern.
	 */
	private WrapMode()
    {
        
	}
}
