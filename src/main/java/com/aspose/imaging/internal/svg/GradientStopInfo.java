package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.graphics.ArgbColor;

/** 
 The gradient stop.
 
*/
class GradientStopInfo
{
	/** 
	 The opacity
	 
	*/
	float opacity = 1.0f;

	/** 
	 The stop color
	 
	*/
	ArgbColor color = ArgbColor.getDefaultStopColor().copy();
}
