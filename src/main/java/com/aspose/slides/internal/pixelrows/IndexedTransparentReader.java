/*
 * Resolves palette indices to ARGB ints using the palette and an optional per-index alpha table.
 * It relies on the base convert, so each row passes through decodeRow and then setRGB.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.pngchunks.Triangle;
import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;

public class IndexedTransparentReader extends PixelRowReader
{
	private boolean hasAlphaTable;
	private int[] alphaTable;

	public IndexedTransparentReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		this.hasAlphaTable = source.info().transparency() != null;
		if (this.hasAlphaTable)
		{
			alphaTable = source.info().transparency().table();
		}
	}

	@Override
	protected void decodeRow(ScanLine input, int[] output)
	{
		// After unpacking, each array element holds one index, so element i belongs to pixel i.
		if (input.packed)
			input = input.unpacked();
		boolean isByte = input.sampleType == ScanLine.SampleType.BYTE;
		Triangle palette = this.source.info().palette();
		int[] rgb = new int[3];
		for (int i = 0; i < output.length; ++i)
		{
			// Byte samples are masked to the range 0..255 so that indices of 128 and above don't
			// turn negative.
			int index = isByte ? input.byteData[i] & 0xff : input.intData[i];
			// An index past the end of the palette produces black rather than a failed lookup.
			if (index >= palette.size())
			{
				rgb[0] = rgb[1] = rgb[2] = 0;
			}
			else
			{
				palette.getRgb(index, rgb);
			}
			output[i] = (rgb[0] << 16) | (rgb[1] << 8) | (rgb[2]);
			if (this.hasAlphaTable)
			{
				// Indices beyond the alpha table are opaque; with a 3-entry table, index 5 gets
				// alpha 255.
				int alpha = index < alphaTable.length ? alphaTable[index] : 255;
				output[i] |= (alpha << 24);
			}
			else
			{
				output[i] |= 255 << 24;
			}
		}
	}
}
