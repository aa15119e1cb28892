/*
 * Encodes a histogram chunk body with one entry for each frequency.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents image histogram data.
 */
public class HistogramChunk extends PngChunk
{

	/**
	 * Gets or sets array of frequencies.
	 */
	private int[] frequencies;

	public int[] getFrequencies()
	{
		return this.frequencies;
	}
	public void setFrequencies(int[] value)
	{
		this.frequencies = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// The body has four type bytes and then two bytes per frequency, so three frequencies give
		// 10 bytes. The frequencies must be set before encoding, because a null array throws here.
		byte[] bytes = new byte[4 + this.frequencies.length * 2];
		BigEndianReader.writeLongAsInt32(ChunkType.Histogram, bytes, 0);
		int offset = 4;
		for (int i = 0; i < this.frequencies.length; i++)
		{
			BigEndianReader.writeInt16(this.frequencies[i], bytes, offset);
			offset += 2;
		}
		return bytes;
	}	
}
