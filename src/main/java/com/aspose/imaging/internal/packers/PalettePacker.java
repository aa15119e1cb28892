/*
 * Maps each ARGB pixel to a palette index and stores it as one byte per pixel. The constructor
 * wraps the palette in a CachedColorPalette once, and every copyScanline call reuses that object.
 * channelIndex and destBit are unused.
 */
package com.aspose.imaging.internal.packers;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class PalettePacker  implements ScanlineCopier 
{
	private final CachedColorPalette matcher;

	public PalettePacker(IColorPalette colorPalette)
	{
		if (colorPalette == null)
			throw new ArgumentNullException("colorPalette");

		matcher = new CachedColorPalette(colorPalette);
	}

	@Override
	public void copyScanline(int channelIndex, int[] pixels, int srcPosition, int length, byte[] dest, int destPosition, int destBit)
	{
		for (int i = 0; i < length; i++)
		{
			// The byte cast keeps only the low eight bits of the returned index.
			byte index = (byte) matcher.getNearestColorIndex(pixels[srcPosition++]);
			dest[destPosition++] = index;
		}
	}
}
