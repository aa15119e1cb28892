/*
 * Copies 8-bit RGBA rows into a four-byte-per-pixel target, reordering the channels. convert reads
 * rows with interlacedRow and passes each to writeRow. decodeRow gives the packed-int equivalent
 * through sample32.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.Samples;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class Rgba8RowReader extends PixelRowReader
{
	public Rgba8RowReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
	}

	@Override
	@Deprecated
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; ++i)
		{
			// Alpha comes from the source data, so no opacity is added here.
			output[i] = Samples.sample32(input, i);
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
		
		int targetRowIndex = y * width * 4;
		byte[] sourceBytes = scanLine.getBytes();
		for (int x = 0; x < width; x++)
		{
			int sourcePixelIndex = x * 4;
			// Both sides use 4 bytes per pixel, so the in-row offset is shared; with width 10,
			// pixel 1 of row 2 is at byte 84.
			int targetPixelIndex = targetRowIndex + sourcePixelIndex;

			// target data is in ABGR format
			byte r = sourceBytes[sourcePixelIndex];
			byte g = sourceBytes[sourcePixelIndex + 1];
			byte b = sourceBytes[sourcePixelIndex + 2];
			byte a = sourceBytes[sourcePixelIndex + 3];

			// Source (r, g, b, a) becomes target (a, b, g, r); for example, bytes 10, 20, 30, 255
			// are written as 255, 30, 20, 10.
			targetBytes[targetPixelIndex] = a;
			targetBytes[targetPixelIndex + 1] = b;
			targetBytes[targetPixelIndex + 2] = g;
			targetBytes[targetPixelIndex + 3] = r;
		}
	}
}
