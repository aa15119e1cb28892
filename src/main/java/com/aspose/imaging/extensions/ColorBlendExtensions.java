/*
 * Converts a public ColorBlend into the internal GdiColorBlend by converting its colors through
 * ColorExtensions and copying its positions.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.internal.graphics2.GdiColorBlend;

/**
 * 
 *Provides extension methods for ColorBlend class.
 */
public final class ColorBlendExtensions
{
	private ColorBlendExtensions()
	{
	}
	
	/**
	 * Dereferences blend directly, so a null blend throws NullPointerException.
	 */
	public static GdiColorBlend toGdiColorBlend(ColorBlend blend) 
	{
		GdiColorBlend gdiColorBlend = new GdiColorBlend();
		gdiColorBlend.setColors(ColorExtensions.toGdiColors(blend.getColors()));
		// The positions are copied into a new array so the internal blend does not share the
		// source's array.
		float[] positions = new float[blend.getPositions().length];
		System.arraycopy(blend.getPositions(), 0, positions, 0, blend.getPositions().length);
		gdiColorBlend.setPositions(positions);
		return gdiColorBlend;
	}
}
