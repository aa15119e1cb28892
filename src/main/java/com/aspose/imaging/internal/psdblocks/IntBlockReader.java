/*
 * Recognizes an item tagged 'long' and reads it into an IntegerValue: after readHeader checks the
 * id and type code, the next 4 bytes are read as a big-endian signed int.
 */
package com.aspose.imaging.internal.psdblocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.internal.serialized.IntegerValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IntBlockReader extends PsdBlockReader
{
	@Override
	public boolean matches(StreamContainer container)
	{
		// 'long'
		return PsdBlockReader.checkSizedBlock(container) && PsdBlockReader.readKey(container) == 0x6C6F6E67;
	}

	@Override
	public PsdResource read(StreamContainer container)
	{
		ResourceKey key = PsdBlockReader.readHeader(container, ValueConverter.getTypeInfo(IntegerValue.class), 0x6C6F6E67);
		IntegerValue intValue = new IntegerValue(key);
		// The value is signed, so the bytes FF FF FF FE give -2 rather than 4294967294.
		intValue.setValue(BigEndianReader.readInt(StringCodec.readBytes(container, 4L), 0));
		return intValue;
	}
}
