package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how pixels are offset during rendering.
 */
public final class PixelOffsetMode extends Enum
{
    /**
     * Specifies the default mode.
     */
    public static final byte defaultMode = 0;
    /**
     * Specifies that pixel offset happens to favor speed of rendering over quality.
     */
    public static final byte highSpeed = 1;
    /**
     * Specifies a high quality, low speed rendering of pixel offset.
     */
    public static final byte highQuality = 2;
    /**
     * Pixels are not offset.
     */
    public static final byte none = 3;
    /**
     * Pixels are offset by -.5 units, both horizontally and vertically.
     */
    public static final byte half = 4;

   static { Enum.register(new SimpleEnum(PixelOffsetMode.class, Byte.class){{ addConstant("PixelOffsetModeDefault", defaultMode); addConstant("PixelOffsetModeHighSpeed", highSpeed); addConstant("PixelOffsetModeHighQuality", highQuality); addConstant("PixelOffsetModeNone", none); addConstant("PixelOffsetModeHalf", half);}});} 

	/**
	 * Never instantiated. The values are bytes, and defaultMode is 0; per the constant comments,
	 * half offsets pixels by -0.5 in both directions.
	 */
	private PixelOffsetMode()
    {
        
	}
}
