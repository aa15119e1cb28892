/*
 * Reads a tRNS chunk by copying all of its raw bytes into a new array on the model, without
 * interpreting them.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads image transparency information.
/// </summary>
class TransparencyChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1951551059; // "tRNS"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.TransparencyChunk chunk = new com.aspose.imaging.internal.pngmodel.TransparencyChunk();
		chunk.setData(new byte[length]);
		reader.read(chunk.getData(), 0, chunk.getData().length);
		return chunk;
	}
}
