/*
 * Represents a chunk type with no decoder; it reports its type, but reading its body fails.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.djvu.ChunkReader;

public class UnsupportedChunk extends DjvuChunk
{
	public UnsupportedChunk(ChunkReader stream, DjvuChunk parent, DjvuImage image)
	{
		super(stream, parent, image);
	}

	@Override
	public int getChunkType()
	{
		return ChunkType.UNSUPPORTED;
	}

	@Override
	protected void readData(ChunkReader stream)
	{
		// Any attempt to read this chunk's body throws, so callers must not read it.
		throw new NotImplementedException();
	}
}
