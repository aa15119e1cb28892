/*
 * Interleaves three planes into the image's byte raster in plane order 0, 1, 2, one source row at
 * a time.
 */
package com.aspose.slides.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbWriter extends PixelWriter
{
	public RgbWriter(int width, int height, BufferedImage image)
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
				destPixels[destOffset++] = source[0][srcOffset];
				destPixels[destOffset++] = source[1][srcOffset];
				destPixels[destOffset++] = source[2][srcOffset];
				srcOffset++;
			}
			// Advancing by stride minus width skips row padding in the planes. Destination rows
			// are written back to back, so the raster is taken to hold width * 3 bytes per row.
			srcOffset += stride - this.width;
		}
	}
}
