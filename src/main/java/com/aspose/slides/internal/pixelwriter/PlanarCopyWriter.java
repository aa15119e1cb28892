/*
 * Copies one plane straight into the image's byte raster. It uses one bulk copy when rows are
 * unpadded and a row-by-row copy otherwise.
 */
package com.aspose.slides.internal.pixelwriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class PlanarCopyWriter extends PixelWriter
{
	public PlanarCopyWriter(int width, int height, BufferedImage image)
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
		if (stride == this.width)
		{
			// This copies the whole raster length, so plane 0 must hold at least as many bytes as
			// the raster.
			System.arraycopy(source[0], 0, destPixels, 0, destPixels.length);
		}
		else
		{
			for (int iY = 0; iY < this.height; iY++)
			{
				System.arraycopy(source[0], srcOffset, destPixels, destOffset, this.width);
				srcOffset += this.width;
				destOffset += this.width;
				// With width 100 and stride 128, source rows start at 0, 128 and 256, while
				// destination rows start at 0, 100 and 200.
				srcOffset += stride - this.width;
			}
		}
	}
}
