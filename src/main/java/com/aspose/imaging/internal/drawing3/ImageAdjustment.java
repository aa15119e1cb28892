package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of image adjustment.
 */
public final class ImageAdjustment extends Enum
{
    /**
     * Specifies the level of exposure in a image.
     */
    public static final int exposure = 0;
    /**
     * Specifies the density of a image.
     */
    public static final int density = 1;
    /**
     * Specifies the level of contrast in a image.
     */
    public static final int contrast = 2;
    /**
     * Specifies the level of highlights for white points in a image.
     */
    public static final int highlight = 3;
    /**
     * Specifies the level of shadow in a image.
     */
    public static final int shadow = 4;
    /**
     * Specifies the level of midtones in a image.
     */
    public static final int midtone = 5;
    /**
     * Specifies the level of saturation of white points in a image.
     */
    public static final int whiteSaturation = 6;
    /**
     * Specifies the level of saturation of black points in a image.
     */
    public static final int blackSaturation = 7;

   static { Enum.register(new SimpleEnum(ImageAdjustment.class, Integer.class){{ addConstant("AdjustExposure", exposure); addConstant("AdjustDensity", density); addConstant("AdjustContrast", contrast); addConstant("AdjustHighlight", highlight); addConstant("AdjustShadow", shadow); addConstant("AdjustMidtone", midtone); addConstant("AdjustWhiteSaturation", whiteSaturation); addConstant("AdjustBlackSaturation", blackSaturation);}});} 

	/**
	 * Never instantiated. Values 0 to 7 are registered under "Adjust" names, not "ImageAdjustment"
	 * ones, so any lookup by name must use those shorter names.
	 */
	private ImageAdjustment()
    {
        
	}
}
