/*
 * Builds an IDAT model that holds on to the underlying stream rather than copying the compressed
 * bytes.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.internal.png5.DataStream;
import com.aspose.imaging.system.io.Stream;

public class ImageDataChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1229209940; // "IDAT"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.ImageDataChunk chunk = new com.aspose.imaging.internal.pngmodel.ImageDataChunk();
		// Nothing is read here. The model keeps the stream, its current position and the chunk
		// size, and readChunk then moves the position past the chunk.
		Stream stream = reader.getStream();
		chunk.setDataLength(stream.getPosition());
		chunk.setDataStream(stream);
		chunk.setChunkSize(length);

		return chunk;
	}
}
