/*
 * Recognizes an item tagged 'bool' and, after the header check in readHeader, reads its single
 * payload byte into a BooleanValue.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.BooleanValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class FlagBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'bool'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x626F6F6C;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(BooleanValue.class), 0x626F6F6C);
		BooleanValue booleanValue = new BooleanValue(key);
		// Only a byte of exactly 1 gives true, so 0, 2 and 0xFF all read as false and no other
		// nonzero value counts as set.
		booleanValue.setValue((StringCodec.readBytes(container, 1L)[0] & 0xFF) == 1);
		return booleanValue;
	}
}
