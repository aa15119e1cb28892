/*
 * Turns gray-plus-alpha rows from the decoder into a target image that stores four bytes per
 * pixel. convert fetches each row from top to bottom with source.row and passes it to writeRow,
 * which writes bytes straight into the target's DataBufferByte instead of going through setRGB.
 * decodeRow builds packed ARGB ints for the base class path, but this convert never calls it.
 */
package com.aspose.slides.internal.pixelrows;

import com.aspose.slides.internal.png.PngDecoder;
import com.aspose.slides.internal.png.ScanLine;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class GrayAlphaRowReader extends PixelRowReader
{
	public GrayAlphaRowReader(PngDecoder source, BufferedImage target)
	{
		super(source, target);
	}

	@Override
	@Deprecated
	protected void decodeRow(ScanLine input, int[] output)
	{
		for (int i = 0; i < output.length; ++i)
		{
			// Here the stride is the header's channel count, while writeRow uses a fixed stride of
			// 2.
			int sourcePixelIndex = i * this.source.header.channels;
			int gray = input.intData[sourcePixelIndex];
			int alpha = input.intData[sourcePixelIndex + 1];
			// Packs the values as ARGB; for example, gray 0x80 with alpha 0xFF gives 0xFF808080.
			output[i] = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
		}
	}

	@Override
	public void convert()
	{
		int height = this.source.header.height;
		for (int y = 0; y < height; y++)
		{
			ScanLine scanLine = this.source.row(y);
			this.writeRow(scanLine, this.target);
		}
	}

	@Override
	protected void writeRow(ScanLine scanLine, BufferedImage target)
	{
		byte[] targetBytes = ((DataBufferByte)target.getRaster().getDataBuffer()).getData();
		int y = scanLine.rowIndex();
		int width = this.source.header.width;
		
		// Each target row takes width * 4 bytes, so with width 10, row 2 starts at byte 80.
		int targetRowIndex = y * width * 4;
		for (int x = 0; x < width; x++)
		{
			int sourcePixelIndex = x * 2;
			int targetPixelIndex = targetRowIndex + x * 4;
			int gray = scanLine.intData[sourcePixelIndex];
			int alpha = scanLine.intData[sourcePixelIndex + 1];
			// Alpha goes in the first byte of each pixel. The three colour bytes all hold gray, so
			// their order doesn't matter, and each (byte) cast keeps only the low 8 bits.
			targetBytes[targetPixelIndex] = (byte)alpha;
			targetBytes[targetPixelIndex + 1] = (byte)gray;
			targetBytes[targetPixelIndex + 2] = (byte)gray;
			targetBytes[targetPixelIndex + 3] = (byte)gray;
		}
	}
}
