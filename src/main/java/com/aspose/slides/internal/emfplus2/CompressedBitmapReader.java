/*
 * Collects compressed bitmap bytes into a CompressedBitmapData, either a new one or one passed in,
 * so successive reads fill the same buffer.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.ms.System.IDisposable;

/**
* Reads compressed bitmap data.
*/

class CompressedBitmapReader
{
	private final com.aspose.slides.internal.emfplus.CompressedBitmapData tile;
	private final int width;
	private final int height;
	public CompressedBitmapReader(com.aspose.slides.internal.emfplus.CompressedBitmapData tile, int width, int height)
	{
		this.tile = tile;
		this.width = width;
		this.height = height;
	}

	public final com.aspose.slides.internal.emfplus.CompressedBitmapData readCompressed(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.CompressedBitmapData pixels = null;

		if (tile == null)
		{
			pixels = new com.aspose.slides.internal.emfplus.CompressedBitmapData();
			// The buffer's capacity is the height argument, while width is the number of bytes
			// read per call. When BitmapDataReader builds a new header, it passes both counts
			// already reduced by 20.
			pixels.setBuffer(new com.aspose.slides.internal.emfplus.FixedByteBuffer(height));
		}
		else
		{
			pixels = tile;
		}

		if (pixels.getBuffer().write(reader.readBytes(width)))
		{
			IDisposable disposable = new com.aspose.slides.internal.streams.MemoryStream2(pixels.getBuffer().getBuffer());

			if (disposable != null)
			{
				disposable.dispose();
			}
		}

		return pixels;
	}
}
