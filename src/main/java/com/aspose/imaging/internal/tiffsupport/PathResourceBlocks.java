/*
 * Classifies image resource block IDs as path blocks and converts between PathResource collections
 * and resource block lists. Path blocks are IDs 2000 through 2997 plus the single close-path ID
 * 2999. Both list methods walk an enumerable, build a new list and dispose the iterator when it is
 * IDisposable.
 */
package com.aspose.imaging.internal.tiffsupport;

import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.imageresources2.ImageResourceBlock;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class PathResourceBlocks
{
	private static final short firstBlockId = 2000;
	private static final short lastBlockId = 2997;
	private static final short closeBlockId = 2999;

	public static boolean isPathBlock(short id)
	{
		// Operator precedence groups this as the range test or the close ID, so 2998 and IDs
		// outside 2000 to 2999 are rejected.
		return id >= firstBlockId && id <= lastBlockId || id == closeBlockId;
	}

	public static boolean isClosePathBlock(short blockId)
	{
		return blockId == closeBlockId;
	}

	public static List<ImageResourceBlock> toResources(IGenericEnumerable<PathResource> resources)
	{
		if (resources == null)
			throw new ArgumentNullException("resources");

		List<ImageResourceBlock> blocks = new List<ImageResourceBlock>();
		Iterator<PathResource> iterator = resources.iterator();
		try
		{
			while (iterator.hasNext())
				blocks.addItem(PathResourceConverter.toBlock(iterator.next()));
		}
		finally
		{
			// Disposal runs in finally, so the iterator is released even when a conversion throws.
			if (ValueConverter.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		return blocks;
	}

	public static List<ImageResourceBlock> excludePathBlocks(IGenericEnumerable<ImageResourceBlock> blocks)
	{
		if (blocks == null)
			throw new ArgumentNullException("blocks");

		List<ImageResourceBlock> excluded = new List<ImageResourceBlock>();
		Iterator<ImageResourceBlock> iterator = blocks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ImageResourceBlock block = iterator.next();
				// Non-path blocks keep their input order, and the input enumerable is only read.
				if (!isPathBlock(block.getResourceId()))
					excluded.addItem(block);
			}
		}
		finally
		{
			if (ValueConverter.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		return excluded;
	}
}
