/*
 * Reads a directory chunk in two phases. readData only records where the body starts and skips
 * past it. The first call to getChildren reopens the stream at that offset, limits reading to the
 * chunk's length, and decodes a 24-bit total followed by DirectoryEntry records, caching the
 * resulting array.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.functional.delegates.OperatorNamesProvider;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.directory.DirectoryEntry;
import com.aspose.imaging.internal.nodeproviders.ChildrenProvider;
import com.aspose.imaging.internal.djvu.ChunkReader;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.system.collections.Generic.List;

public class DirectoryChunk2 extends DjvuChunk implements ChildrenProvider
{
	private long dataOffset;

	private DirectoryEntry[] entries;

	public DirectoryChunk2(ChunkReader stream, DjvuChunk parent, DjvuImage image)
	{
		super(stream, parent, image);
	}

	@Override
	public int getChunkType()
	{
		return ChunkType.DIRECTORY;
	}

	@Override
	public DirectoryEntry[] getChildren()
	{
		if (this.entries == null)
		{
			this.entries = readEntries();
		}
		return this.entries;
	}

	@Override
	protected void readData(ChunkReader stream)
	{
		this.dataOffset = stream.getPosition();
		// Skipping the body leaves the outer reader at the next chunk; the entries are decoded
		// later from the saved offset.
		stream.setPosition(stream.getPosition() + getLength());
	}

	private DirectoryEntry[] readEntries()
	{
		ChunkReader parentStream = this.getStream().readerAt(dataOffset);
		try
		{
			ChunkReader chunkStream = parentStream.slice(getLength());
			try
			{
				// Example: total 10 with entries of size 3 and 5 gives 2 + 8 = 10, so reading
				// stops after two entries; a total of 0 yields an empty array.
				int totalCount = chunkStream.readUInt24();
				List<DirectoryEntry> result = new List<DirectoryEntry>();
				// read entries until their count plus the sum of their sizes reaches the declared total
				while (result.size() + EnumerableFactory.wrap(Integer.class, result).sum(new OperatorNamesProvider<DirectoryEntry, Integer>()
				{
					@Override
					public Integer apply(DirectoryEntry item)
					{
						return item.getSize();
					}
				}) < totalCount)
					result.addItem(new DirectoryEntry(chunkStream, getImage(), null));
				return result.toArray(new DirectoryEntry[0]);
			}
			finally
			{
				// The slice is closed before its parent reader, in reverse order of opening.
				chunkStream.close();
			}
		}
		finally
		{
			if (parentStream != null)
			{
				parentStream.close();
			}
		}
	}
}
