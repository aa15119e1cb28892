package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies palette styles that allow users to customize palette behavior.
 */
@TypeAttribute
public final class PaletteStyle extends Enum
{
    /**
     * Indicates that the palette colors contain alpha information.
     */
    public static final int hasAlpha = 0x00000001;
    /**
     * Indicates that the palette contains grayscale colors.
     */
    public static final int grayScale = 0x00000002;
    /**
     * Indicates that the colors in this palette are halftone colors.
     */
    public static final int halftone = 0x00000004;

   static { Enum.register(new FlaggedEnum(PaletteStyle.class, Integer.class){{ addConstant("PaletteStyleHasAlpha", hasAlpha); addConstant("PaletteStyleGrayScale", grayScale); addConstant("PaletteStyleHalftone", halftone);}});} 

	/**
	 * Registered as a FlaggedEnum, so values may be ORed together; for example 0x3 means hasAlpha
	 * plus grayScale. Each constant keeps to its own single bit.
	 */
	private PaletteStyle()
    {
        
	}
}
