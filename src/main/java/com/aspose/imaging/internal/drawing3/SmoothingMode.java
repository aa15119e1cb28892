package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies whether smoothing (antialiasing) is applied to lines and curves and the edges of filled areas.
 */
public final class SmoothingMode extends Enum
{
    /**
     * Specifies the default mode.
     */
    public static final byte defaultMode = 0;
    /**
     * Specifies high speed, low quality rendering without antialiasing.
     */
    public static final byte highSpeed = 1;
    /**
     * Specifies high quality, low speed rendering using antialiasing.
     */
    public static final byte highQuality = 2;
    /**
     * Specifies no antialiasing.
     */
    public static final byte none = 3;
    /**
     * Specifies antialiased rendering.
     */
    public static final byte antiAlias8x4 = 4;
    /**
     * This is the 8x8 counterpart of antiAlias8x4, which is value 4.
     */
    public static final byte antiAlias8x8 = 5;

   static { Enum.register(new SimpleEnum(SmoothingMode.class, Byte.class){{ addConstant("SmoothingModeDefault", defaultMode); addConstant("SmoothingModeHighSpeed", highSpeed); addConstant("SmoothingModeHighQuality", highQuality); addConstant("SmoothingModeNone", none); addConstant("SmoothingModeAntiAlias8x4", antiAlias8x4); addConstant("SmoothingModeAntiAlias8x8", antiAlias8x8);}});} 

	/**
	 * Never instantiated. The values are bytes from 0 to 5.
	 */
	private SmoothingMode()
    {
        
	}
}
