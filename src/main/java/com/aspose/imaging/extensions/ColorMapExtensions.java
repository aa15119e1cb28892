/*
 * Converts ColorMap entries, singly or as arrays, into ColorPair objects used for color remapping.
 * The old color is stored as the pair's second value and the new color as its first, so code
 * reading a ColorPair must follow that order.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.ColorMap;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.metafile.ColorPair;

public final class ColorMapExtensions
{
	private ColorMapExtensions()
	{
	}
	
	/**
	 * A null map returns null rather than an empty pair.
	 */
	public static ColorPair toGdiColorMap(ColorMap clrMap) 
	{
		ColorPair colorPair = null;
        if (clrMap != null) 
        {
        	colorPair = new ColorPair();
        	// The order is reversed from the map: old color goes to second and new color to first.
        	colorPair.setSecond(ArgbColor.fromArgb(clrMap.getOldColor().toArgb()));
        	colorPair.setFirst(ArgbColor.fromArgb(clrMap.getNewColor().toArgb()));
        }
		return colorPair;
	}
	
	/**
	 * A null array gives null; a null element inside the array throws NullPointerException,
	 * because each element is dereferenced without a check.
	 */
	public static ColorPair[] toGdiColorMaps(ColorMap[] clrMaps)
	{
		ColorPair[] colorPairs = null;
        if (clrMaps != null) 
        {
        	colorPairs = new ColorPair[clrMaps.length];
            for (int i = 0; i < colorPairs.length; i++) 
            {
                ColorMap clrMap = clrMaps[i];
                ColorPair colorPair = new ColorPair();
                colorPair.setSecond(ArgbColor.fromArgb(clrMap.getOldColor().toArgb()));
                colorPair.setFirst(ArgbColor.fromArgb(clrMap.getNewColor().toArgb()));
                colorPairs[i] = colorPair;
            }
        }
        return colorPairs;
	}
}
