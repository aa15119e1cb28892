package com.aspose.slides.internal.gamut;

import com.aspose.slides.ms.System.ConversionBase;

/** 
 Represents a method that determines whether a given device-independent (L*a*b*) color 
 is inside certain color gamut. The format is normalized encoding (from 0 to 1).*/
public abstract class GamutPredicate extends ConversionBase {
	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	GamutPredicate() {}

	/** 
	Determines if a given device-independent (L*a*b*) color is inside certain color gamut.
	
	@param lab Color in a device-independent (L*a*b*) color space.
	@return If color is inside color gamut, return true; otherwise false. */
	public abstract boolean isInGamut(float[] lab);
}
