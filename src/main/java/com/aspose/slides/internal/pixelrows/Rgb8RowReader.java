/*
 * Copies 8-bit RGB rows into a three-byte-per-pixel target, reversing the channel order. convert
 * reads rows with interlacedRow and passes each to writeRow. writeRow writes no alpha, so the
 * colour key read in the constructor affects only decodeRow.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.Samples;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgb8RowReader extends PixelRowReader
{
	private boolean hasColorKey;
	private int colorKey = 0;

	public Rgb8RowReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
		this.hasColorKey = source.info().transparency() != null;
		if (this.hasColorKey)
		{
			int[] data = source.info().transparency().rgb();
			// The key is packed as 0xRRGGBB to match the format returned by sample8.
			this.colorKey = data[0] << 16 | data[1] << 8 | data[2];
		}
	}

	@Override
	@Deprecated
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; i++)
		{
			output[i] = Samples.sample8(input, i);
			// Pixels that match the key stay at alpha 0, and all others become opaque.
			if (!hasColorKey || output[i] != this.colorKey)
				output[i] = output[i] | (255 << 24);
		}
	}

	@Override
	public void convert()
	{
		int height = this.source.header.height;
		for (int y = 0; y < height; y++)
		{
			ScanLine scanLine = this.source.interlacedRow(y);
			this.writeRow(scanLine, this.target);
		}
	}

	@Override
	protected void writeRow(ScanLine scanLine, BufferedImage target)
	{
		byte[] targetBytes = ((DataBufferByte)target.getRaster().getDataBuffer()).getData();
		int y = scanLine.rowIndex();
		int width = this.source.header.width;
		
		// Source and target both use 3 bytes per pixel, so with width 10, row 2 starts at target
		// byte 60.
		int targetRowIndex = y * width * 3;			
		byte[] sourceBytes = scanLine.getBytes();
		for (int x = 0; x < width; x++)
		{
			int sourcePixelIndex = x * 3;
			// Because both strides are 3, the in-row offset is the same on both sides.
			int targetPixelIndex = targetRowIndex + sourcePixelIndex;

			// target data is in BGR format
			byte r = sourceBytes[sourcePixelIndex];
			byte g = sourceBytes[sourcePixelIndex + 1];
			byte b = sourceBytes[sourcePixelIndex + 2];

			// The channels are written in reverse order, so source (r, g, b) becomes target (b, g,
			// r).
			targetBytes[targetPixelIndex] = b;
			targetBytes[targetPixelIndex + 1] = g;
			targetBytes[targetPixelIndex + 2] = r;
		}
	}
}
