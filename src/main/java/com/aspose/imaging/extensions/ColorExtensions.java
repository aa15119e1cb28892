/*
 * Converts public imaging colors to internal ArgbColor values or to java.awt.Color, one at a time
 * or as an array, through ColorConverter.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.internal.convert.ColorConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;

/**
 * Contains extension methods for color
 */
public final class ColorExtensions
{
	private ColorExtensions()
	{
	}
	
	public static java.awt.Color toGdiColor(com.aspose.imaging.Color srcColor)
	{
		// The color is first converted to an ArgbColor and then to an AWT color.
		return ArgbColor.toAwtColor(ColorConverter.toColorValue(srcColor));
	}

	/**
	 * A null array gives null and an empty array gives an empty array; otherwise each element is
	 * converted at the same index.
	 */
	public static ArgbColor[] toGdiColors(com.aspose.imaging.Color[] srcColors)
	{
		ArgbColor[] dstColors = null;
		if (srcColors != null)
		{
			int srcColorsLen = srcColors.length;

			dstColors = new ArgbColor[srcColorsLen];
			for (int i = 0; i < srcColorsLen; i++)
			{
				dstColors[i] = ColorConverter.toColorValue(srcColors[i]);
			}
		}
		return dstColors;
	}
}
