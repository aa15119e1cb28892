/*
 * Splits a tEXt chunk into a keyword and its text, decoding both as ASCII.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads uncompressed textual information.
/// </summary>
class TextChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1950701684; // "tEXt"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.TextChunk chunk = new com.aspose.imaging.internal.pngmodel.TextChunk();
		byte[] data = new byte[length];
		reader.read(data, 0, data.length);
		// i stops at the first zero byte, or at the length when there is none. For the bytes "ab",
		// 0, "cd", i is 2.
		int i;
		for (i = 0; i < data.length; i++)
		{
			int b = data[i] & 0xff;
			if (b == 0)
			{
				break; // first zero ends the keyword
			}
		}

		chunk.setKeyword(AsciiEncoding2.getInstance().getString(data, 0, i));
		// The text begins after the zero. With no zero present, the whole body is the keyword and
		// the text is empty.
		chunk.setText(i < data.length ? AsciiEncoding2.getInstance().getString(data, i + 1, data.length - i - 1) : "");
		return chunk;
	}
}
