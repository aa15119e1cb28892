/*
 * Turns 16-bit RGB rows into ARGB ints, where only pixels matching the colour key are left
 * transparent. It uses the base convert with setRGB.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.Samples;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;

public class Rgb16RowReader extends PixelRowReader
{
	private boolean hasColorKey;
	private int colorKey = 0;

	public Rgb16RowReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		this.hasColorKey = source.info().transparency() != null;
		if (this.hasColorKey)
		{
			int[] data = source.info().transparency().rgb();
			// The key is packed as 0xRRGGBB so it can be compared with the value from sample16;
			// for example, (255, 0, 0) gives 0xFF0000.
			this.colorKey = data[0] << 16 | data[1] << 8 | data[2];
		}
	}

	@Override
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; i++)
		{
			output[i] = Samples.sample16(input, i);
			// A pixel that matches the key keeps alpha 0; all others are ORed with 0xFF000000.
			if (!hasColorKey || output[i] != this.colorKey)
				output[i] = output[i] | (255 << 24);
		}
	}
}
