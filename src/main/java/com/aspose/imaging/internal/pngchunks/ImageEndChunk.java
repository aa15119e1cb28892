/*
 * Handles the IEND marker, which carries no data.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads Image end chunk.
/// </summary>
class ImageEndChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1229278788; // "IEND"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		// Any nonzero length is treated as a corrupt marker and throws, so only an empty chunk
		// yields the end model.
		if (length != 0)
		{
			throw new PngImageException("Invalid end of image marker.");
		}

		return new com.aspose.imaging.internal.pngmodel.ImageEndChunk();
	}
}
