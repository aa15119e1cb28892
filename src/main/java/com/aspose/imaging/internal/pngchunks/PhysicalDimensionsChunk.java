/*
 * Reads a pHYs chunk as two 32-bit pixels-per-unit values followed by a one-byte unit specifier, 9
 * bytes in order. The length is not checked.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;

class PhysicalDimensionsChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1883789683; // "pHYs"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.PhysicalDimensionsChunk chunk = new com.aspose.imaging.internal.pngmodel.PhysicalDimensionsChunk();
		chunk.setPixelsPerUnitX(reader.readInt32());
		chunk.setPixelsPerUnitY(reader.readInt32());
		chunk.setUnitSpecifier(reader.readByte());
		return chunk;
	}
}
