/*
 * Base for converters that fill a BufferedImage from decoded rows. The default convert decodes
 * each row into a reused int buffer of width entries and writes it with setRGB. Subclasses either
 * implement only decodeRow or override convert and writeRow to write straight into the raster.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;

public abstract class PixelRowReader
{
	protected PixelRowReader(PngDecoder source, BufferedImage target)
	{
		this.source = source;
		this.target = target;
	}

	protected PngDecoder source;
	protected BufferedImage target;

	public void convert()
	{
		int width = this.source.header.width;
		int height = this.source.header.height;
		// The buffer is shared across rows, so decodeRow must overwrite every entry each time.
		int[] rgbData = new int[this.source.header.width];
		for (int y = 0; y < height; y++)
		{
			ScanLine scanLine = this.source.row(y);
			this.decodeRow(scanLine, rgbData);
			// With a height of 1, the scansize argument never has to step to a second row.
			this.target.setRGB(0, y, width, 1, rgbData, 0, 1);
		}
	}

	protected abstract void decodeRow(ScanLine scanLine, int[] output);

	/**
	 * Calling this default throws, so any subclass whose convert calls writeRow must override it.
	 */
	protected void writeRow(ScanLine scanLine, BufferedImage target)
	{
		throw new NotImplementedException();
	}
}
