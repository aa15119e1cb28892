/*
 * Base for the readers of single descriptor items, whose layout is a length-prefixed id followed
 * by a 4-byte big-endian type code. Subclasses implement matches and read from ResourceReader and
 * share three static helpers. checkSizedBlock skips the id, readKey reads a type code, and
 * readHeader reads the id and verifies the type code before a subclass reads its payload.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.ResourceReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ExceptionType;

public abstract class PsdBlockReader implements ResourceReader
{
	@Override
	public abstract boolean matches(StreamContainer container);

	@Override
	public abstract PsdResource read(StreamContainer container);

	// Reads a length-prefixed block id and skips over it
	static boolean checkSizedBlock(StreamContainer container)
	{
		boolean result = false;
		byte[] data = new byte[4];

		if (container.read(data) == data.length)
		{
			// For example, a size of 9 read at position 4 in a 20-byte stream fits (4 + 9 = 13),
			// so the seek lands at 13 and the id counts as present. With a stream length of 12,
			// the method returns false without seeking.
			int blockSize = BigEndianReader.readInt(data, 0);
			if (blockSize == 0)
			{
				// If size is 0 then we still have to consider 4 bytes as "block"
				result = (container.read(data) == data.length);
			}
			else
			{
				if (container.getPosition() + blockSize > container.getLength())
					return false;
				long position = container.getPosition();
				// origin 1: relative to the current position
				if (container.seek(blockSize, 1) == position + blockSize)
					result = true;
			}
		}
		return result;
	}

	static int readKey(StreamContainer container)
	{
		int keyID = 0;
		byte[] data = new byte[4];
		// A short read leaves keyID at 0, so a truncated stream never equals any of the nonzero
		// type codes the subclasses test for.
		if (container.read(data) == 4)
		{
			keyID = BigEndianReader.readInt(data, 0);
		}
		return keyID;
	}

	static ResourceKey readHeader(StreamContainer container, ExceptionType exceptionType, int pattern)
	{
		ResourceKey key = new ResourceKey(StringCodec.readId(container));
		if (BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0) != pattern)
			throw new PsdImageException(StringUtils2.concat(new String[] { "The OSType key does not correspond to the specified ", exceptionType.getName() }));
		return key;
	}
}
