/*
 * Reads image bytes into a CompressedImageData. The object is either new, with its width and
 * height read first as two ints, or passed in and reused.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads image data with an optional width and height header.
*/

class ImageHeaderReader
{
	private final com.aspose.slides.internal.emfplus.CompressedImageData transientData;
	private final int width;
	private final int height;
	public ImageHeaderReader(com.aspose.slides.internal.emfplus.CompressedImageData transientData, int width, int height)
	{
		this.transientData = transientData;
		this.width = width;
		this.height = height;
	}

	public final com.aspose.slides.internal.emfplus.CompressedImageData readImageHeader(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.CompressedImageData pixels = null;
		int len;
		int size;

		if (transientData == null)
		{
			pixels = new com.aspose.slides.internal.emfplus.CompressedImageData();
			pixels.setWidth(reader.readInt());
			pixels.setHeight(reader.readInt());
			// The two ints took 8 bytes, so both counts drop by 8: a width of 108 reads 100 bytes
			// into a buffer sized height minus 8.
			len = width - 8;
			size = height - 8;
			pixels.setBuffer(new com.aspose.slides.internal.emfplus.FixedByteBuffer(size));
		}
		else
		{
			pixels = transientData;
			// A reused object is given the full width as its byte count and keeps its existing
			// buffer.
			len = width;
		}

		if (pixels.getBuffer().write(reader.readBytes(len)))
		{
		}

		return pixels;
	}
}
