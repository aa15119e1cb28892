/*
 * Reads an iTXt chunk only when its keyword is the XMP one. It copies the whole body into memory,
 * checks the keyword, then reads the flag bytes and the remaining text. Any other keyword returns
 * null.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.internal.xmputils.XmpStreamHelper;
import com.aspose.imaging.system.io.MemoryStream;

/// <summary>
/// Reads international textual information.
/// </summary>
public class InternationalTextChunk extends PngChunk
{
	private static final String XMP_KEYWORD = "XML:com.adobe.xmp";

	@Override
	public int getChunkType()
	{
		return 1767135348; // "iTXt"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.InternationalTextChunk chunk;
		XmpStreamHelper helper = new XmpStreamHelper(AsciiEncoding2.getInstance());

		byte[] data = new byte[length];
		reader.read(data, 0, data.length);

		MemoryStream stream = new MemoryStream(data);
		try
		{
			String keyword = helper.readString(stream, XMP_KEYWORD.length());
			// The first 17 ASCII characters are compared as a whole. Any other international text
			// chunk produces no model at all.
			if (!XMP_KEYWORD.equals(keyword))
			{
				return null;
			}

			chunk = new com.aspose.imaging.internal.pngmodel.InternationalTextChunk();
			// The five single bytes read from here on are the separator, the compression flag, the
			// compression method and the two terminators. They account for the constant 5 used
			// below.
			XmpStreamHelper.readByte(stream); // null separator
			chunk.setCompressionFlag(XmpStreamHelper.readByte(stream));
			chunk.setCompressionMethod(XmpStreamHelper.readByte(stream));
			XmpStreamHelper.readByte(stream); // null separator for "language_tag"
			XmpStreamHelper.readByte(stream); // null separator for "translated_keyword"

			// The text length is what remains after the keyword and those five bytes. For a body
			// of 100 bytes this is 100 - 17 - 5 = 78.
			String xmpText = helper.readString(stream, data.length - XMP_KEYWORD.length() - 5);
			chunk.setXmpData(xmpText);
			return chunk;
		}
		finally
		{
			stream.dispose();
		}
	}
}
