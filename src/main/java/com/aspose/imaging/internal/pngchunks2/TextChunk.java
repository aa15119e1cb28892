package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.buffers.BufferUtils;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import java.nio.charset.StandardCharsets;

/**
 * Represents text metadata for PNG stream.
 */
public class TextChunk extends PngChunk
{

	/**
	 * Gets or sets text value.
	 */
	private String text;

	/**
	 * Gets or sets keyword.
	 */
	private String keyword;

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public String getKeyword()
	{
		return keyword;
	}

	public void setKeyword(String value)
	{
		keyword = value;
	}

	/**
	 * Each char is written as 1 Latin-1 byte. Keyword and text must be non-null. Example: keyword "ab"
	 * and text "c" give 4 + 2 + 1 + 1 = 8 bytes.
	 */
	@Override
	protected byte[] encodeData()
	{
		byte[] temp = this.keyword.getBytes(StandardCharsets.ISO_8859_1);
		int textLength = temp.length;
		byte[] textBytes = this.text.getBytes(StandardCharsets.ISO_8859_1);
		int length = textBytes.length;
		byte[] bytes = new byte[4 + textLength + 1 + length];
		// int byte count is 4;
		// empty byte after keyword is 1;

		BigEndianReader.writeLongAsInt32(ChunkType.Text, bytes, 0);
		int offset = 4;
		BufferUtils.INSTANCE.blockCopy(temp, 0, bytes, offset, textLength);
		offset += textLength;
		// A zero byte separates the keyword from the text; nothing follows the text.
		bytes[offset++] = 0;

		BufferUtils.INSTANCE.blockCopy(textBytes, 0, bytes, offset, length);
		return bytes;
	}	
}
