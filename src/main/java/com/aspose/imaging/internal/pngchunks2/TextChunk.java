package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.buffers.BufferUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.BigEndianReader;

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
	 * Each char is written as 2 bytes. Keyword and text must be non-null. Example: keyword "ab"
	 * and text "c" give 4 + 4 + 1 + 2 = 11 bytes.
	 */
	@Override
	protected byte[] encodeData()
	{
		int textLength = 2 * this.keyword.length();
		int length = 2 * this.text.length();
		byte[] bytes = new byte[4 + textLength + 1 + length];
		// int byte count is 4;
		// empty byte after keyword is 1;

		BigEndianReader.writeLongAsInt32(ChunkType.Text, bytes, 0);
		int offset = 4;
		byte[] temp = StringUtils2.toCharBytes(this.keyword);
		BufferUtils.INSTANCE.blockCopy(temp, 0, bytes, offset, textLength);
		offset += textLength;
		// A zero byte separates the keyword from the text; nothing follows the text.
		bytes[offset++] = 0;

		temp = StringUtils2.toCharBytes(this.text);
		BufferUtils.INSTANCE.blockCopy(temp, 0, bytes, offset, length);
		return bytes;
	}	
}
