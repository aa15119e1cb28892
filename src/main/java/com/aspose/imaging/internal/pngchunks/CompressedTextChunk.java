package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Handles compressed textual information embedded in the PNG file; the content itself is not read.
/// </summary>
class CompressedTextChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 2052348020; // "zTXt"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		// Returns an empty model without touching the stream; readChunk moves past the content
		// afterwards.
		return new com.aspose.imaging.internal.pngmodel.TextChunk();
	}
}
