/*
 * Reads an hIST chunk as a run of unsigned 16-bit frequencies.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads histogram information embedded in the PNG file.
/// </summary>
class HistogramChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1749635924; // "hIST"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.HistogramChunk histogram = new com.aspose.imaging.internal.pngmodel.HistogramChunk();
		// Each entry takes two bytes, so a length of 6 gives 3 entries. With an odd length the
		// last byte is left unread, and readChunk skips it by moving to the chunk end.
		int dataLength = length / 2;
		int[] frequencies = new int[dataLength];
		histogram.setFrequencies(frequencies);

		for (int i = 0; i < dataLength; i++)
		{
			frequencies[i] = reader.readUnsignedShort();
		}

		return histogram;
	}
}
