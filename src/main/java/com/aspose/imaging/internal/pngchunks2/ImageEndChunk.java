/*
 * Encodes an end chunk whose body is only its type, so writeTo writes a length of 0.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents image end data.
 */
public class ImageEndChunk extends PngChunk
{

	@Override
	protected byte[] encodeData()
	{
		byte[] bytes = new byte[4];
		BigEndianReader.writeLongAsInt32(ChunkType.ImageEnd, bytes, 0);
		return bytes;
	}
}
