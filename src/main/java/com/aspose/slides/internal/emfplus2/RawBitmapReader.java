/*
 * Copies raw bitmap bytes into a buffer. Once FixedByteBuffer.write returns true, it decodes the
 * buffered bytes into pixel rows using the header's stride, pixel format and sample count. The
 * buffer belongs either to a new object or to the tile passed in, so successive calls fill one
 * place.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.internal.emfconst.PixelFormat;

/**
* Reads raw bitmap data.
*/

class RawBitmapReader
{
	private final com.aspose.slides.internal.emfplus.RasterDataSource header;
	private final com.aspose.slides.internal.emfplus.EmfPlusImageData tile;
	private final int bitmapWidth;
	private final int bitmapHeight;
	public RawBitmapReader(com.aspose.slides.internal.emfplus.RasterDataSource header, com.aspose.slides.internal.emfplus.EmfPlusImageData tile, int bitmapWidth, int bitmapHeight)
	{
		this.header = header;
		this.tile = tile;
		this.bitmapWidth = bitmapWidth;
		this.bitmapHeight = bitmapHeight;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusImageData readRaw(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusImageData pixels = null;

		if (tile == null)
		{
			pixels = new com.aspose.slides.internal.emfplus.EmfPlusImageData();
			pixels.setBuffer(new com.aspose.slides.internal.emfplus.FixedByteBuffer(bitmapHeight));
		}
		else
		{
			pixels = tile;
		}

		if (pixels.getBuffer().write(reader.readBytes(bitmapWidth)))
		{
			com.aspose.slides.internal.streams.MemoryStream2 ms = new com.aspose.slides.internal.streams.MemoryStream2(pixels.getBuffer().getBuffer());

			try
			{
				// The decoded result replaces the buffering object. When write returns false, the
				// buffering object itself is returned.
				pixels = readPixels(new com.aspose.slides.internal.streams.StreamReader2(ms));
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}

		return pixels;
	}

	private com.aspose.slides.internal.emfplus.EmfPlusImageData readPixels(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusImageData pixels = new com.aspose.slides.internal.emfplus.EmfPlusImageData();

		// Indexed formats carry an extra record before the rows, and it is read first.
		if (PixelFormat.isIndexed(header.getPixelFormat()))
		{
			pixels.setSource(PrivateReader.readGradient(reader));
		}

		// Pixel bytes per row: 24 bits per pixel with 10 samples gives 30. With a stride of 32,
		// strideDiff is 2 and those bytes are skipped after each row, so the output rows are
		// packed.
		int netBytesPerLine = PixelFormat.getBitsPerPixel(header.getPixelFormat()) * header.getSamples() / 8;
		int strideDiff = header.getStride() - netBytesPerLine;
		byte[] buffer = new byte[header.getHeight() * netBytesPerLine];

		for (int i = 0, index = 0; i < header.getHeight(); i++)
		{
			reader.read(buffer, index, netBytesPerLine);
			index += netBytesPerLine;
			// Skip the padding at the end of the row.
			reader.getStream().seek(strideDiff, 1);
		}

		pixels.setData(buffer);

		return pixels;
	}
}
