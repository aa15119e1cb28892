/*
 * Reads an IHDR chunk into a header model after requiring its exact fixed size.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads PNG headers chunk.
/// </summary>
class HeaderChunk extends PngChunk
{
	private static final int HEADER_LENGTH = 13;

	@Override
	public int getChunkType()
	{
		return 1229472850; // "IHDR"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.HeaderChunk header = new com.aspose.imaging.internal.pngmodel.HeaderChunk();

		// The body is 4 + 4 bytes of width and height plus five one-byte fields, which is 13. The
		// length is checked before any read, so a short header fails early.
		if (length != HEADER_LENGTH)
		{
			throw new ImageLoadException("Corrupted image header.");
		}

		// Masking with a long makes the value unsigned. Bytes FF FF FF FF become 4294967295, not
		// -1.
		header.setWidth(reader.readInt32() & 0xffffffffL);
		header.setHeight(reader.readInt32() & 0xffffffffL);
		header.setBitDepth((byte) reader.readByte());
		header.setColorType(reader.readByte());
		header.setCompressionMethod((byte) reader.readByte());
		header.setFilterMethod((byte) reader.readByte());
		header.setInterlace((byte) reader.readByte());
		return header;
	}
}
