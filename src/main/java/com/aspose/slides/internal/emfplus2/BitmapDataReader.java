/*
 * Reads one bitmap payload, either starting fresh from a five-int header or continuing into a
 * RasterDataSource passed in, along with that source's existing data object. The type reported by
 * the source selects RawBitmapReader or CompressedBitmapReader. Both receive the byte count and
 * buffer capacity computed here. After decoding, the stream must have moved by exactly the width
 * count, or an ImageFormatException is thrown.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringUtil;

/**
* Reads EMF+ bitmap data.
*/

class BitmapDataReader
{
	private final com.aspose.slides.internal.emfplus.RasterDataSource header;
	private final int bitmapWidth;
	private final int bitmapHeight;
	public BitmapDataReader(com.aspose.slides.internal.emfplus.RasterDataSource header, int bitmapWidth, int bitmapHeight)
	{
		this.header = header;
		this.bitmapWidth = bitmapWidth;
		this.bitmapHeight = bitmapHeight;
	}

	public final com.aspose.slides.internal.emfplus.RasterDataSource readBitmapData(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.RasterDataSource source = null;
		com.aspose.slides.internal.emfplus.EmfPlusDataBase buffer = null;
		int width;
		int height;

		if (header == null)
		{
			source = new com.aspose.slides.internal.emfplus.RasterDataSource();
			source.setWidth(reader.readInt());
			source.setHeight(reader.readInt());
			source.setStride(reader.readInt());
			source.setPixelFormat(reader.readInt());
			source.setSamples(reader.readInt());
			buffer = null;
			// The five ints just read take 20 bytes, so both counts drop by 20; for example, a
			// bitmapWidth of 120 leaves 100 bytes.
			width = bitmapWidth - 20;
			height = bitmapHeight - 20;
		}
		else
		{
			source = header;
			// With a header given, no ints are read and its existing data object is passed on, so
			// the readers below write into that same object.
			buffer = header.getData();
			width = bitmapWidth;
			height = bitmapHeight;
		}

		com.aspose.slides.internal.emfplus.EmfPlusDataBase bitmapData;
		// Start position, compared after decoding with the position the stream has reached.
		long position = reader.getStream().getPosition();

		switch (source.getType())
		{
			case 0:
				bitmapData = new RawBitmapReader(source, (com.aspose.slides.internal.emfplus.EmfPlusImageData)buffer, width, height).readRaw(reader);
				break;
			case 1:
				bitmapData = new CompressedBitmapReader((com.aspose.slides.internal.emfplus.CompressedBitmapData)buffer, width, height).readCompressed(reader);
				break;
			default:
				throw new com.aspose.slides.internal.exceptions.ImageFormatException(StringUtil.concat("Unknown bitmap data type: ", EnumBase.getName(com.aspose.slides.internal.emfconst.BitmapType.class, source.getType())));
		}

		if (position + width != reader.getStream().getPosition())
		{
			throw new com.aspose.slides.internal.exceptions.ImageFormatException("Readed more bytes than the object size.");
		}

		source.setData(bitmapData);

		return source;
	}
}
