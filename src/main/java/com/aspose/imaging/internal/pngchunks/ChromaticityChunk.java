/*
 * Reads a cHRM chunk as eight 32-bit integers that form four (x, y) points. The length is not
 * checked.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.png5.DataStream;

class ChromaticityChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1665684045; // "cHRM"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.ChromaticityChunk chromaticity = new com.aspose.imaging.internal.pngmodel.ChromaticityChunk();
		// The read order white, red, green, blue must match the byte layout of the chunk. The raw
		// integers go into each Point without any scaling.
		chromaticity.setWhite(new Point(reader.readInt32(), reader.readInt32()));
		chromaticity.setRed(new Point(reader.readInt32(), reader.readInt32()));
		chromaticity.setGreen(new Point(reader.readInt32(), reader.readInt32()));
		chromaticity.setBlue(new Point(reader.readInt32(), reader.readInt32()));
		return chromaticity;
	}
}
