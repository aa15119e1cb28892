/*
 * Packs ARGB32 pixels into one palette-index byte each, using the index CachedColorPalette reports
 * as nearest to the pixel's color.
 */
package com.aspose.imaging.internal.pixel2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.internal.helpers.CachedColorPalette;

public class IndexedWriter extends ArgbWriter
{
	private final CachedColorPalette matcher;

	public IndexedWriter(IPartialRawDataLoader rawSaver, IColorPalette colorPalette)
	{
		super(rawSaver);
		// One matcher is built per writer and reused for every chunk passed to process.
		this.matcher = new CachedColorPalette(colorPalette);
	}

	@Override
	protected byte[] packPixels(int[] initialData)
	{
		byte[] retval = new byte[initialData.length];

		CachedColorPalette matcher = this.matcher;

		for (int y = 0; y < initialData.length; y++)
		{
			retval[y] = (byte) matcher.getNearestColorIndex(initialData[y]);
		}

		return retval;
	}
}
