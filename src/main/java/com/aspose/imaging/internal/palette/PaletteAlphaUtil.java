/*
 * Builds a new palette whose first min(trans, entries) colors take their alpha byte from trans and
 * keep their RGB; any further entries keep their original alpha.
 */
package com.aspose.imaging.internal.palette;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;

public final class PaletteAlphaUtil
{
	public static IColorPalette applyAlphaChannel(IColorPalette palette, byte[] trans)
	{
		int[] entries = palette.getArgb32Entries();
		int count = Math.min(trans.length, entries.length);
		for (int i = 0; i < count; ++i)
		{
			entries[i] = (trans[i] & 0xff) << 24 | entries[i] & 0x00ffffff;
		}

		return new ColorPalette(entries);
	}

	private PaletteAlphaUtil()
	{
	}
}
