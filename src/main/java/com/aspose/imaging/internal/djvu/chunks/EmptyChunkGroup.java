/*
 * Marks a group with its own chunk type whose readData reads nothing, so it keeps the empty
 * children array set by the ChunkGroup constructor.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.djvu.ChunkReader;

public class EmptyChunkGroup extends ChunkGroup
{
	public EmptyChunkGroup(ChunkReader stream, DjvuChunk parent, DjvuImage image)
	{
		super(stream, parent, image);
	}

	@Override
	public int getChunkType()
	{
		return ChunkType.EMPTY_GROUP;
	}

	@Override
	protected void readData(ChunkReader stream)
	{
	}
}
