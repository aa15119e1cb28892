/*
 * Reads a gAMA chunk by storing its first 32-bit integer as the gamma value. The length is not
 * checked, and any extra bytes are passed over when readChunk moves to the end of the chunk.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;

class GammaChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1732332865; // "gAMA"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.GammaChunk gamma = new com.aspose.imaging.internal.pngmodel.GammaChunk();
		gamma.setGamma(reader.readInt32());
		return gamma;
	}
}
