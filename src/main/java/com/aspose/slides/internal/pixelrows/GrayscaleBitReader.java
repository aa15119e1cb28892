/*
 * Maps low-bit-depth grayscale samples to opaque ARGB ints through a table of gray levels. It uses
 * the base convert, which runs decodeRow on each row and writes the result with setRGB.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.colormodel.ImageTypeSpecifiers;
import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;

public class GrayscaleBitReader extends PixelRowReader
{
	private byte[] grayTable;
	private boolean hasColorKey = false;
	private int colorKeyIndex = 0;	

	public GrayscaleBitReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		// Every sample is used as an index into this table, so samples must be smaller than the
		// table's length.
		this.grayTable = ImageTypeSpecifiers.createGrayLevels(source.header.levelBits);
		this.hasColorKey = source.info().transparency() != null;
		if (this.hasColorKey)
			this.colorKeyIndex = source.info().transparency().index();
	}

	@Override
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; ++i)
		{
			int index = input.intData[i];
			int gray = grayTable[index] & 0xff;
			// A pixel that matches the colour key becomes 0, which is fully transparent black.
			if (hasColorKey && index == colorKeyIndex)
				output[i] = 0;
			else
				output[i] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
		}
	}
}
