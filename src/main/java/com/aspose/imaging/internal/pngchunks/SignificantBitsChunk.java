package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Significant bits chunk; its content is skipped.
/// </summary>
class SignificantBitsChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1933723988; // "sBIT"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		// Always returns null, so sBIT never produces a model chunk; readChunk still skips its
		// bytes.
		return null;
	}
}
