/*
 * Interleaves three planes into the image's byte raster as plane 2, then plane 1, then plane 0 for
 * each pixel.
 */
package com.aspose.slides.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class BgrWriter extends PixelWriter
{
	public BgrWriter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
	}

	@Override
	protected void writePixels(byte[][] source, int stride)
	{
		int srcOffset = 0;
		int destOffset = 0;
		byte[] destPixels = ((DataBufferByte)this.image.getRaster().getDataBuffer())
			.getData();
		for (int y = 0; y < this.height; y++)
		{
			for (int x = 0; x < this.width; x++)
			{
				destPixels[destOffset++] = source[2][srcOffset];
				destPixels[destOffset++] = source[1][srcOffset];
				destPixels[destOffset++] = source[0][srcOffset];
				srcOffset++;
			}
			// This skips the padding at the end of each source row: with width 100 and stride 104,
			// row 1 starts at offset 104. The destination gets no padding.
			srcOffset += stride - this.width;
		}
	}
}
