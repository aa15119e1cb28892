/*
 * Computes the two derived palette entries of a DXT1 color block from its two endpoint colors, for
 * both the encoder and the decoder, so both build the same table. Results go into slot 0 of the
 * caller's one-element arrays through CloneTo, which lets one call fill two outputs.
 */
package com.aspose.imaging.internal.dxt;

import com.aspose.imaging.Color;

public final class ColorInterpolator
{
	public static void interpolate(boolean hasTransparency, Color minColor, Color maxColor, Color[] color, Color[] extraColor)
	{
		// Three-color mode puts the midpoint in color and makes the fourth entry fully transparent
		// black, with alpha 0.
		if (hasTransparency)
		{
			interpolateThreeColors(minColor, maxColor, color);
			extraColor[0] = Color.fromArgb(0, 0, 0, 0);
		}
		else
		{
			interpolateFourColors(minColor, maxColor, color, extraColor);
		}
	}

	private static void interpolateFourColors(Color minColor, Color maxColor, Color[] color, Color[] extraColor)
	{
		// Thirds weighted toward each endpoint: red 30 and 90 give (60+90)/3 = 50 here and
		// (30+180)/3 = 70 on the next line.
		Color.fromArgb((byte)(((minColor.getR() & 0xFF) * 2 + (maxColor.getR() & 0xFF)) / DxtConstants.INTERPOLATION_DIVISOR) & 0xFF, (byte)(((minColor.getG() & 0xFF) * 2 + (maxColor.getG() & 0xFF)) / DxtConstants.INTERPOLATION_DIVISOR) & 0xFF, (byte)(((minColor.getB() & 0xFF) * 2 + (maxColor.getB() & 0xFF)) / DxtConstants.INTERPOLATION_DIVISOR) & 0xFF).CloneTo(color[0]);
		Color.fromArgb((byte)(((minColor.getR() & 0xFF) + (maxColor.getR() & 0xFF) * 2) / DxtConstants.INTERPOLATION_DIVISOR) & 0xFF, (byte)(((minColor.getG() & 0xFF) + (maxColor.getG() & 0xFF) * 2) / DxtConstants.INTERPOLATION_DIVISOR) & 0xFF, (byte)(((minColor.getB() & 0xFF) + (maxColor.getB() & 0xFF) * 2) / DxtConstants.INTERPOLATION_DIVISOR) & 0xFF).CloneTo(extraColor[0]);
	}
  
	private static void interpolateThreeColors(Color minColor, Color maxColor, Color[] color)
	{
		// Plain per-channel average, truncated: red 30 and 91 give 60.
		Color.fromArgb((byte)(((minColor.getR() & 0xFF) + (maxColor.getR() & 0xFF)) / 2) & 0xFF, (byte)(((minColor.getG() & 0xFF) + (maxColor.getG() & 0xFF)) / 2) & 0xFF, (byte)(((minColor.getB() & 0xFF) + (maxColor.getB() & 0xFF)) / 2) & 0xFF).CloneTo(color[0]);
	}

	private ColorInterpolator()
	{
	}
}
