/*
 * Integer codes 0 to 4 for the kind of brush: solid color, hatch, texture, path gradient or linear
 * gradient. They are registered as a plain SimpleEnum, so each value stands alone and does not
 * combine as a flag.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of a brush.
 */
public final class BrushType extends Enum
{
    public static final int solidColor = 0;
    public static final int hatchFill = 1;
    public static final int textureFill = 2;
    public static final int pathGradient = 3;
    public static final int linearGradient = 4;

   static { Enum.register(new SimpleEnum(BrushType.class, Integer.class){{ addConstant("BrushTypeSolidColor", solidColor); addConstant("BrushTypeHatchFill", hatchFill); addConstant("BrushTypeTextureFill", textureFill); addConstant("BrushTypePathGradient", pathGradient); addConstant("BrushTypeLinearGradient", linearGradient);}});} 

	private BrushType()
    {
        
	}
}
