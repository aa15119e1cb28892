/*
 * Interleaves four planes into the image's byte raster, writing each sample as 255 minus its value
 * and skipping source row padding through stride.
 */
package com.aspose.slides.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class InvertWriter extends PixelWriter
{
	public InvertWriter(int width, int height, BufferedImage image)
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
		for (int i = 0; i < this.height; i++)
		{
			for (int j = 0; j < this.width; j++)
			{
				// Subtraction runs before & 0xFF on the sign-extended byte, so the result is still
				// correct. For example, 200 is stored as -56, 255 - (-56) = 311, and 311 & 0xFF =
				// 55.
				destPixels[destOffset++] = (byte)(255 - source[0][srcOffset] & 0xFF);
				destPixels[destOffset++] = (byte)(255 - source[1][srcOffset] & 0xFF);
				destPixels[destOffset++] = (byte)(255 - source[2][srcOffset] & 0xFF);
				destPixels[destOffset++] = (byte)(255 - source[3][srcOffset] & 0xFF);
				srcOffset++;
			}
			srcOffset += stride - this.width;
		}
	}
}
